#!/bin/bash
# Run by Maven before compiling: unpacks each AAR's classes into target/classes, compiles its
# resources and the app's own with Debian's aapt2, and links them into target/app.ap_ with the
# R classes in target/r.
set -e
t=target
mkdir -p $t/aar $t/classes $t/r
res=() pkgs=()
for a in $(tr ':' ' ' < $t/aars.txt); do
  d=$t/aar/$(basename "$a" .aar)
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    aapt2 compile --dir "$d/res" -o "$d.zip"
    res+=(-R "$d.zip")
  fi
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt2 compile --dir src/main/res -o $t/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${res[@]}" -R $t/app.zip --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  --java $t/r -o $t/app.ap_
