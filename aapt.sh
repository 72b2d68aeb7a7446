#!/bin/bash
# Resources for Robolectric with Debian's aapt (aapt1). Run by Maven from ${basedir} in
# generate-sources, after maven-dependency-plugin copied the AARs:
#   target/aar/<groupId>.<artifactId>.aar       compile-scope AARs: classes + res + manifest
#   target/aar-test/<groupId>.<artifactId>.aar  test-scope AARs: classes only
# Makes: target/classes + target/test-classes (AAR classes), target/resources.ap_,
#   target/generated-sources/aapt (R of the app and of every AAR package),
#   target/test-classes/com/android/tools/test_config.properties (tells Robolectric).
set -euo pipefail
PKG=com.dorteno.maipuxiaoyuan
RPARTS=src/main/rparts   # the first commit's R (its parts merged): read for the pins, never compiled
FW=/usr/share/android-framework-res/framework-res.apk
T=$PWD/target
W=$T/aapt
GEN=$T/generated-sources/aapt
rm -rf "$W" "$GEN"
mkdir -p "$W/pass1" "$W/pass2" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

# 1. AARs unzipped; their classes onto the class paths; their res dirs and packages for aapt
libres=() libpkgs=()
for aar in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  d=$W/aar/$(basename "$(dirname "$aar")")/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  case $aar in */aar-test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
  case $aar in */aar-test/*) continue ;; esac
  [ -d "$d/res" ] && libres+=(-S "$d/res")
  libpkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
libpkgs=($(printf "%s\n" "${libpkgs[@]}" | sort -u))
extra=$(IFS=:; echo "${libpkgs[*]}")

# 2. the app's res, copied so that the generated public.xml and ids sit beside it
cp -r src/main/res "$W/res"
aapt_pkg() {  # aapt package, app res first (it wins), AAR res as overlays
  aapt package -f -M src/main/AndroidManifest.xml -I "$FW" -S "$W/res" "${libres[@]}" \
    --auto-add-overlay "$@"
}

# 3. pass 1: which symbols exist at all
aapt_pkg --output-text-symbols "$W/pass1" -J "$W/pass1"

# 4. pins: entries of the given R parts that pass 1 also produced
awk '/static final class/ { t = $5 }
     /int [A-Za-z0-9_]+ *= *0x7f/ { gsub(/[=;]/, " "); print "int", t, $5, $6 }' \
  "$RPARTS"/R.java | sort -u > "$W/given.txt"
grep '^int ' "$W/pass1/R.txt" | awk '{print $2, $3}' | sort -u > "$W/defined.txt"
awk 'NR == FNR { ok[$1 " " $2] = 1; next } ok[$2 " " $3]' "$W/defined.txt" "$W/given.txt" > "$W/pins.txt"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  awk '{ printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $2, $3, $4 }' "$W/pins.txt"
  echo '</resources>'
} > "$W/res/values/zz_public.xml"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  awk '$2 == "id" { printf "  <item type=\"id\" name=\"%s\"/>\n", $3 }' "$W/pins.txt"
  echo '</resources>'
} > "$W/res/values/zz_public_ids.xml"

# 5. pass 2: the resource apk and R.java (Debian's aapt writes R.java into -J itself)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt_pkg "${assets[@]}" -F "$T/resources.ap_" -J "$W/pass2" --extra-packages "$extra"
for p in "$PKG" "${libpkgs[@]}"; do
  mkdir -p "$GEN/${p//.//}"
  sed "s/^package .*;/package $p;/" "$W/pass2/R.java" > "$GEN/${p//.//}/R.java"
done

# 6. tell Robolectric where the resources are
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
PROPS
echo "aapt.sh: $(wc -l < "$W/pins.txt") ids pinned, $((${#libres[@]} / 2)) AAR res dirs, R for $((${#libpkgs[@]} + 1)) packages"
