#!/usr/bin/env bash
# Unpacks the AAR libraries into the class path and makes R with Debian's aapt: $1 app package, $2 framework-res.apk
set -e
pkg=$1; fw=$2; t=target
unpack() { # $1 folder of AARs, $2 classes folder
  for a in "$1"/*/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}; rm -rf "$d"; mkdir -p "$d" "$2"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
  done; true
}
unpack $t/aars $t/classes
unpack $t/test-aars $t/test-classes
res=(-S src/main/res); extra=()
for d in $t/aars/*/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then extra+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done
mkdir -p $t/generated-sources/aapt $t/generated-test-resources/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" -J $t/generated-sources/aapt -F $t/resources.ap_
cat > $t/generated-test-resources/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=$pkg
P
