#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that Maven copied into target/, puts their classes on the
# class paths, makes R for the app and each library with aapt, and tells Robolectric where the linked resources are.
# Usage: android-resources.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(cd "$target/.." && pwd)
exploded=$target/aar-exploded
mkdir -p "$exploded" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # unpacks one AAR; its classes go into the folder given
  local aar=$1 classes=$2 dir=$exploded/$(basename "$1" .aar)
  if [ ! -f "$dir/.done" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir" < /dev/null
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*' < /dev/null; fi
    touch "$dir/.done"
  fi
}

resources=()
packages=()
for aar in "$target"/aars/*.aar; do
  unpack "$aar" "$target/classes"
  dir=$exploded/$(basename "$aar" .aar)
  if [ -d "$dir/res" ]; then resources+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$target"/test-aars/*.aar; do
  if [ ! -f "$target/aars/$(basename "$aar")" ]; then unpack "$aar" "$target/test-classes"; fi
done

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resources[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.calmedor.musicsplayer
EOF
