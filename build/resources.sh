#!/bin/bash
# Unpacks the AARs (classes into target/classes, resources compiled) and links every resource
# with Debian's aapt2 into target/resources.ap_, generating R for the app, the library and each AAR.
set -euo pipefail
cd "$(dirname "$0")/.."
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=$PWD/target
mkdir -p "$T/classes" "$T/res" "$T/generated-sources/r"
links=()
packages=com.velmevan.library
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [[ ! -d $dir ]]; then
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [[ -f $jar ]] && unzip -qo "$jar" -x 'META-INF/*' -d "$T/classes" || true
    done
    [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]] && "$AAPT2" compile --dir "$dir/res" -o "$T/res/$name.zip"
  fi
  [[ -f $T/res/$name.zip ]] && links+=(-R "$T/res/$name.zip")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages+=":$pkg"
done
# The dialog library's R.java is in the tree: its numeric ids are kept for the same resources.
grep -E 'class [a-z]+ |static final int [A-Za-z_0-9]+ = ' src/main/java/com/example/commondialoglibrary/R.java |
  awk '/class/ {type = $5; next} type == "styleable" {next} {gsub(";", "", $NF); printf "com.velmevan.jiongjia:%s/%s = 0x%08x\n", type, $5, $NF}' \
  > "$T/stable-ids.txt"
rm -f "$T/res/app.zip"
"$AAPT2" compile --dir src/main/res -o "$T/res/app.zip"
"$AAPT2" link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${links[@]}" -R "$T/res/app.zip" --java "$T/generated-sources/r" \
  --extra-packages "$packages" --stable-ids "$T/stable-ids.txt" -o "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > "$T/test-classes/com/android/tools/test_config.properties"
