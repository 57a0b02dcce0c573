#!/usr/bin/env bash
# Unzips the AARs that Maven copied, then makes R and target/resources.ap_ in ONE aapt call (shared ids).
# Usage: aapt.sh <project dir> <build dir>
set -eu
base=$1 build=$2
res=() pkgs=()
for kind in main test; do
  out=$build/aars; [ $kind = test ] && out=$build/test-aars
  for aar in "$build"/aar-files/$kind/*.aar; do
    [ -e "$aar" ] || continue
    dir=$out/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ $kind = main ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  done
done
mkdir -p "$build/generated-sources/aapt"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
  -J "$build/generated-sources/aapt" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$build/resources.ap_"
