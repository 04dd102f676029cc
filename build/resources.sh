#!/usr/bin/env bash
# Prepares the Android side of the build (called by pom.xml in generate-sources):
#  - patches the unpacked AARs' values for Debian's aapt v1 (API 29),
#  - unpacks each AAR's classes.jar and libs/*.jar into target/classes,
#  - links the app's, the stand-ins' and the AARs' res/ with aapt, writing R.java for the app and
#    every AAR package, and the resource APK Robolectric reads,
#  - copies android-all without the kotlin_module files Kotlin 1.7 can't read,
#  - writes com/android/tools/test_config.properties for Robolectric's binary resources mode.
set -euo pipefail
base=$1; target=$2; android_all=$3
aars=$target/aars; gen=$target/generated-sources/r; classes=$target/classes
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$gen" "$classes" "$target/test-config/com/android/tools"

res_args=(-S "$base/src/main/res")
[ -d "$base/stubs/sdk/res" ] && res_args+=(-S "$base/stubs/sdk/res")
packages=com.jaeger.library:com.zaaach.citypicker:com.tencent.qcloud.tim.uikit
for aar in "$target"/aar-files/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  if [ ! -f "$dir/.prepared" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # aapt v1 knows no <id> tag, and API 29 has no android:lStar
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e '/<attr name="android:lStar"\/>/d' {} + 2>/dev/null || true
    if [ -f "$dir/classes.jar" ]; then
      unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
      # Kotlin finds top-level functions (lifecycleScope, core-ktx) through the module files
      unzip -qo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || true
    fi
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'; done
    touch "$dir/.prepared"
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages=$packages:$pkg
done

if [ ! -f "$target/android-all-kotlin.jar" ]; then
  cp "$android_all" "$target/android-all-kotlin.jar"
  zip -qd "$target/android-all-kotlin.jar" 'META-INF/*.kotlin_module'
fi

rm -rf "$gen"; mkdir -p "$gen"
[ -d "$base/src/main/assets" ] && ASSETS=$base/src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
 -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
  ${ASSETS:+-A "$ASSETS"} --extra-packages "$packages" -J "$gen" -F "$target/resources.ap_"

# core 1.9.0 reads R.styleable.ColorStateListItem_android_lStar; it falls back to the app lStar
core_r=$gen/androidx/core/R.java
if [ -f "$core_r" ] && ! grep -q ColorStateListItem_android_lStar "$core_r"; then
  sed -i 's|\(public static final int ColorStateListItem_lStar=\([0-9]*\);\)|\1\n            public static final int ColorStateListItem_android_lStar=\2;|' "$core_r"
fi

cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.project.snowballs.snowballs
PROPS
