#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the support AARs copied to target/aar, puts
# their classes in target/classes, and packages the app's and their resources with Debian's aapt
# into R.java (for the app and each library package) and the resource apk that Robolectric loads.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
t=$top/target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(); pkgs=()
for a in "$t"/aar/*.aar; do
  d=$t/aar-x/$(basename "$a" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$a")
  [ -f "$d/classes.jar" ] && (cd "$t/classes" && jar xf "$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res[@]}" \
  -A "$top/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$top/src/main/AndroidManifest.xml" "$t/resources.ap_" \
  > "$t/test-classes/com/android/tools/test_config.properties"
