// Stand-in for the OkGo 3 HTTP library. The stand-in keeps no cache; the mode is only stored.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
