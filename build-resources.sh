#!/bin/bash
# Called by Maven (generate-sources): unpacks the AARs that copy-dependencies put in target/aars
# (their classes join target/classes), makes R and the resource apk with Debian's aapt, and tells
# Robolectric where the apk and the manifest are.
set -e
base=$(cd "$(dirname "$0")" && pwd)
target=$base/target
cd "$target"
rm -rf aar-res generated-sources/r
mkdir -p aar-res generated-sources/r classes test-classes/com/android/tools
res=()
pkgs=""
for aar in aars/*.aar; do
  dir=aar-res/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d classes -x 'META-INF/*'
  done
  if [ -n "$(ls "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${pkgs#:}" -J generated-sources/r -F resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.lornetro.hadithnawawi\n' \
  "$target/resources.ap_" "$base/src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
