#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/<scope>/ (their classes go to
# target/classes, test-scope ones to target/test-classes), then runs aapt once over the app's and the
# AARs' resources, giving target/resources.ap_ and the R classes of the app and of every library.
set -euo pipefail
t=target; r=$t/generated-sources/r; res=(); libs=()
[ -d src/main/res ] && res+=(-S src/main/res)
for aar in "$t"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")"); d=$t/aar/x/$(basename "$aar" .aar)
  classes=$t/classes; [ "$scope" = test ] && classes=$t/test-classes
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"; mkdir -p "$classes"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$classes"; done
  if [ -d "$d/res" ]; then
    # aapt 1: no <id> element, and no format on android: attrs in styleables
    find "$d"/res -path '*/values*/*.xml' -exec sed -i -e 's/<id /<item type="id" /g; s#</id>#</item>#g' \
      -e '/<attr [^>]*name="android:/s/ format="[^"]*"//' {} +
    res+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && libs+=("$d")
done
rm -rf $r; mkdir -p $r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" --output-text-symbols $t \
  -I /usr/share/android-framework-res/framework-res.apk -J $r -F $t/resources.ap_
# Each library's own R class: the names of its R.txt with the merged ids of target/R.txt
for d in "${libs[@]}"; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); mkdir -p "$r/${p//.//}"
  awk -v p="$p" 'BEGIN { print "package " p "; public final class R {" } NR == FNR { w[$2 " " $3]; next }
    ($2 " " $3) in w { if ($2 != k) { if (k) print "}"; k = $2; print "public static final class " k " {" }
      v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); print "public static " $1 " " $3 " = " v ";" }
    END { if (k) print "}"; print "}" }' "$d/R.txt" $t/R.txt > "$r/${p//.//}/R.java"
done
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=soze.cdddar.physcal\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
