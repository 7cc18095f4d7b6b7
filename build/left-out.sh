#!/bin/bash
# Finds the files of src/main/java that do not compile yet (with the stand-ins of stubs/java) and, with --write,
# puts them in the pom's left-out list. Run `mvn -q generate-sources` once first (AAR classes, target/classpath.txt);
# R comes from the current res/ each time.
#   build/left-out.sh [--write]   the list; the errors of the first pass in $OUT/errors.txt
#   OUT (default target/left-out) lets several runs go side by side.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target; OUT=${OUT:-$T/left-out}; mkdir -p "$OUT"
CP="$T/classes:$(cat $T/classpath.txt)"
build/android-prepare.sh r "$PWD" "$T" /usr/share/android-framework-res/framework-res.apk "$OUT/gen"
# R classes again only when aapt's output changed
SUM=$(find "$OUT/gen" -name '*.java' | sort | xargs cat | md5sum)
if [ "$SUM" != "$(cat "$OUT/r.sum" 2>/dev/null)" ]; then
  rm -rf "$OUT/r"; mkdir -p "$OUT/r"
  find "$OUT/gen" -name '*.java' > "$OUT/r.txt"
  javac -nowarn -encoding UTF-8 -source 8 -target 8 -J-Xmx3g -d "$OUT/r" @"$OUT/r.txt" 2>/dev/null
  echo "$SUM" > "$OUT/r.sum"
fi
find src/main/java stubs/java -name '*.java' 2>/dev/null | sort > "$OUT/files.txt"
: > "$OUT/out.txt"; pass=0
while :; do
  pass=$((pass+1)); rm -rf "$OUT/classes"; mkdir -p "$OUT/classes"
  if javac -nowarn -encoding UTF-8 -source 8 -target 8 -proc:none -implicit:none -Xmaxerrs 100000 -J-Xmx3g \
      -d "$OUT/classes" -cp "$OUT/r:$CP" @"$OUT/files.txt" > "$OUT/log.txt" 2>&1; then break; fi
  [ $pass = 1 ] && cp "$OUT/log.txt" "$OUT/errors.txt"
  grep -oE '^[^ :]+\.java(:[0-9]+)?: error' "$OUT/log.txt" | sed 's/:[0-9]*: error$//; s/: error$//' | sort -u > "$OUT/bad.txt"
  [ -s "$OUT/bad.txt" ] || { cat "$OUT/log.txt"; exit 1; }
  cat "$OUT/bad.txt" >> "$OUT/out.txt"
  grep -vxFf "$OUT/bad.txt" "$OUT/files.txt" > "$OUT/next.txt" || true
  mv "$OUT/next.txt" "$OUT/files.txt"
done
[ $pass = 1 ] && : > "$OUT/errors.txt"
sort -u "$OUT/out.txt" -o "$OUT/out.txt"
echo "passes: $pass; compiling: $(wc -l < "$OUT/files.txt"); left out: $(wc -l < "$OUT/out.txt")" >&2
grep '^stubs/' "$OUT/out.txt" >&2 && echo "stand-ins that do not compile (see $OUT/errors.txt)" >&2
if [ "${1:-}" = --write ]; then
  python3 - "$OUT/out.txt" <<'PY'
import re, sys
files = [l.strip() for l in open(sys.argv[1]) if l.startswith('src/main/java/')]
lines = ''.join('            <exclude>%s</exclude>\n' % f[len('src/main/java/'):] for f in files)
p = open('pom.xml').read()
p = re.sub(r'(<!--LEFT-OUT-BEGIN-->\n).*?(<!--LEFT-OUT-END-->)', lambda m: m.group(1) + lines + m.group(2), p, flags=re.S)
open('pom.xml', 'w').write(p)
PY
else
  cat "$OUT/out.txt"
fi
