#!/bin/bash
# Unpacks each AAR that copy-dependencies put in target/aars: classes.jar and libs/*.jar into target/classes
# (the jar that the app compiles and runs against), res/ and R.txt into target/aar-x/<name> for the resource step.
set -e
target="$1"
cd "$target"
[ -f aar-x/.done ] && [ -z "$(find aars -newer aar-x/.done -name '*.aar')" ] && exit 0
rm -rf aar-x && mkdir -p aar-x classes
for aar in aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" classes.jar 'libs/*.jar' 'res/*' R.txt AndroidManifest.xml -d "aar-x/$name" 2>/dev/null || true
  for jar in "aar-x/$name/classes.jar" "aar-x/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 'module-info.class' -d classes
  done
  rm -rf "aar-x/$name/classes.jar" "aar-x/$name/libs"
done
touch aar-x/.done
