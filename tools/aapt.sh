#!/usr/bin/env bash
# Builds the Android resources with Debian's aapt: unpacks the AARs and their classes into
# target/classes, compiles src/main/res with the AARs' res against framework-res.apk, writes R.java
# for the app and each AAR package, the resource package Robolectric loads, and its
# test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
aars=target/aar
mkdir -p target/classes target/generated-sources/r target/test-classes/com/android/tools
res=(-S src/main/res)
packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    # aapt reads ids declared as <item type="id">, not as <id>.
    [ -d "$dir/res/values" ] && sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/' "$dir"/res/values/*.xml
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # The old support library is there for refresh-layout-kernel's classes alone, not its resources.
  case "$package" in android.support.*) continue ;; esac
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -n "$package" ] && packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.ap_
android_custom_package=com.ta.dw.tiaobapplication
PROPS
