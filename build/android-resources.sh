#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into the class folders, res/ for aapt) and runs aapt once:
# R for the app, its library packages and every AAR package, plus the resource package and the
# config that Robolectric reads.
set -euo pipefail
base=$1; target=$2
aars=$target/aars; res=$target/aar-res; gen=$target/generated-sources/r
mkdir -p "$res" "$gen" "$target/classes" "$target/test-classes/com/android/tools"
packages="com.melneno.mylibrary:com.my.adpoymer:com.andview.refreshview"
resargs=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$res/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
    fi
    # Robolectric's androidx.test AARs belong on the test class path only.
    out=$target/classes
    case $name in *monitor-*|*espresso-*) out=$target/test-classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x "META-INF/*" 2>/dev/null || true
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resargs+=(-S "$dir/res")
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${resargs[@]}" "${assets[@]}" --extra-packages "$packages" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
{
    echo "android_resource_apk=$target/resources.ap_"
    echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
    echo "android_merged_assets=$base/src/main/assets"
    echo "android_custom_package=com.melneno.calendar"
} > "$target/test-classes/com/android/tools/test_config.properties"
