#!/usr/bin/env bash
# Links the app's resources with those of every AAR on the class path (Debian's aapt, against API 29's
# framework-res.apk): writes target/app.ap_ for Robolectric and each library's R class into
# target/generated-sources/aapt. The app's own R stays the committed R.java, its ids pinned by public.xml.
# Usage: aapt.sh <file with the class path> <target dir>
set -euo pipefail
cd "$(dirname "$0")/.."
cp_file=$1; target=$2
work=$target/aapt-res; gen=$target/generated-sources/aapt
rm -rf "$work" "$gen"; mkdir -p "$work" "$gen"
args=(); pkgs=()
for jar in $(tr ':' '\n' < "$cp_file"); do
  aar=${jar%.jar}.aar
  [ -f "$aar" ] || continue
  name=$(basename "${jar%.jar}")
  unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$work/$name" 2>/dev/null || true
  pkg=$(grep -o 'package="[^"]*"' "$work/$name/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$work/$name/res" ] || continue
  # aapt 1 knows no <id> tag, and API 29's framework has no android:lStar.
  find "$work/$name/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>##g' {} +
  args+=(-S "$work/$name/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'secure.fast.unlimited.vpn' | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$extra" -F "$target/app.ap_"
rm -f "$gen/secure/fast/unlimited/vpn/R.java"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$target/app.ap_
android_custom_package=secure.fast.unlimited.vpn
PROPS
