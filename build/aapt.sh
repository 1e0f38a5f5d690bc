#!/usr/bin/env bash
# Unpacks the AndroidX AARs that Maven copied into target/aars and target/test-aars, then runs
# aapt once over the app's resources and the main AARs' resources: it writes R.java for the app
# and every library package, and the compiled resources apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
framework_res=$1
target=target
# Stale library classes after a version change give NoSuchMethodError: start from a clean unpack.
rm -rf "$target/aar-unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r" "$target/assets"
res_args=()
packages=()
for kind in aars test-aars; do
  for aar in "$target/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar-unpacked/$kind/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$aar")
    if [ "$kind" = aars ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -I "$framework_res" \
  -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
