#!/usr/bin/env bash
# Generate R.java (package $RPKG, plus one R per library package found in the unpacked AARs)
# and the compiled resource apk that Robolectric loads. Called by exec-maven-plugin in generate-sources.
# Uses aapt2 from Debian's package `aapt` (aapt 1 rejects today's AAR res: <id>, <macro>, duplicate attrs).
set -euo pipefail
BASEDIR=$1; TARGET=$2; RPKG=$3; FRAMEWORK=$4; AAR_DIR=$5
TOOLS=$(cd "$(dirname "$0")" && pwd)
GEN=$TARGET/generated-sources/r
OUT=$TARGET/android
rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT/flat"
lib_res=()
for d in "$AAR_DIR"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then lib_res+=("$d/res"); fi
done
python3 "$TOOLS/sanitize-res.py" "$OUT/libres" "${lib_res[@]}"
link_res=()
for d in "$OUT"/libres/*/res; do
  n=$(basename "$(dirname "$d")")
  aapt2 compile --dir "$d" -o "$OUT/flat/lib-$n.zip"
  link_res+=(-R "$OUT/flat/lib-$n.zip")
done
aapt2 compile --dir "$BASEDIR/src/main/res" -o "$OUT/flat/app.zip"
link_res+=(-R "$OUT/flat/app.zip")              # last -R wins: the app overrides the libraries
assets=()
[ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")
set -x
aapt2 link --auto-add-overlay --no-version-vectors --no-auto-version \
  -I "$FRAMEWORK" \
  --manifest "$BASEDIR/src/main/AndroidManifest.xml" \
  "${link_res[@]}" "${assets[@]}" \
  --custom-package "$RPKG" --extra-packages com.valtemex.hsing \
  --java "$GEN" --output-text-symbols "$OUT/R.txt" \
  -o "$OUT/resources.ap_"
{ set +x; } 2>/dev/null
# the libraries' R classes (their classes.jar has none): trimmed to each AAR's R.txt
python3 "$TOOLS/gen-lib-r.py" "$OUT/R.txt" "$GEN" "$RPKG" "$AAR_DIR"/*/
