#!/bin/sh
# Run by exec-maven-plugin (generate-sources). Needs: apt-get install aapt android-framework-res unzip
# $1=target dir  $2=basedir  [$3=framework apk/jar to link against, default API-29 framework-res.apk  $4=its API level]
# Reads target/aars-{main,test}.txt (':'-separated AAR paths from dependency:build-classpath). Unzips each AAR to
# target/aar/<name>/, patches its res/ for aapt v1, extracts classes.jar + libs/*.jar into target/classes
# (test AARs: target/test-classes), then runs aapt once: R.java for the app and every AAR package with
# resources (one id space) + target/resources.ap_ (resources.arsc + binary manifest) for Robolectric.
set -eu
T=$1; B=$2; FW=${3:-/usr/share/android-framework-res/framework-res.apk}; FW_API=${4:-29}
RES=$B/src/main/res; STUB_RES=$B/stubs/res; GEN=$T/generated-sources/r

patch_res() { # AAR res/ is written for aapt2
  for r in "$1"/res/*-v[0-9]*; do # (a) drop dirs for APIs above the framework's (values-v31 -> system_* colors)
    api=$(basename "$r" | sed -n 's/.*-v\([0-9][0-9]*\)\(-.*\)\{0,1\}$/\1/p')
    if [ -n "$api" ] && [ "$api" -gt "$FW_API" ]; then rm -rf "$r"; fi
  done
  for v in "$1"/res/values*/*.xml; do
    # (b) <id name=x/> -> <item type="id">  (c) <attr format=.. name="android:x"/> -> reference
    # (d) <dimen>30%</dimen> -> <item type="dimen" format="fraction">
    if [ -f "$v" ]; then sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' "$v"; fi
  done
}

extract() { # $1 = list file, $2 = class output dir; prints the unpacked AAR dirs
  [ -s "$1" ] || return 0
  mkdir -p "$2"
  for aar in $(tr ':' '\n' < "$1"); do
    d=$T/aar/$(basename "$aar" .aar)
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"; patch_res "$d"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi; done
    echo "$d"
  done
  rm -rf "$2/module-info.class" "$2/META-INF/versions" "$2/META-INF/MANIFEST.MF"
}

LIBS=$(extract "$T/aars-main.txt" "$T/classes")
extract "$T/aars-test.txt" "$T/test-classes" > /dev/null

S_ARGS=""; PKGS=""
for d in $LIBS; do
  if [ -d "$d/res" ]; then S_ARGS="$S_ARGS -S $d/res"; fi
  if [ -s "$d/R.txt" ]; then # an R class for every AAR that has resources
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    if [ -n "$p" ]; then PKGS="$PKGS:$p"; fi
  fi
done

# (e) aapt v1 rejects @id/x before a later @+id/x: declare all @+id up front, as the last overlay
IDS=$T/aapt-ids/res; mkdir -p "$IDS/values"
{ echo '<resources>'
  for d in "$RES" "$STUB_RES" $LIBS; do if [ -d "$d" ]; then grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$d" || true; fi; done \
    | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/values/ids.xml"

A_ARGS=""; if [ -d "$B/src/main/assets" ]; then A_ARGS="-A $B/src/main/assets"; fi
rm -rf "$GEN"; mkdir -p "$GEN"
# first -S wins: the app's res, the platform widget stand-ins' res (stubs/res), then the AARs in Maven's order (dependents before their deps)
set -- aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" $A_ARGS \
  -I "$FW" -S "$RES" -S "$STUB_RES" $S_ARGS -S "$IDS" -J "$GEN" --extra-packages "${PKGS#:}:com.oplus.sauaar" -F "$T/resources.ap_"
echo "$@" > "$T/aapt-command.txt"
"$@"
