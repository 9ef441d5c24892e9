/*
 * Holds a server base address and two endpoint addresses built from it by appending paths.
 */
package com.melleno.gao.gold;

public class Config {

    public static String url = "https://www.gold-app.example";
    public static String checkUpdateUrl = url + "/vestAppConfig/isUpdate";

    public static String isProductUrl = url + "/vestAppConfig/isProduct";

}
