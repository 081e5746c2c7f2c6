#!/usr/bin/env bash
# Compiles EVERY file but the on-purpose ones (the left-out list is swapped for build-tools/left-out-on-purpose.txt and
# restored), so that each file's own errors show, not just that it waits on another left-out file; then prints the error
# count per file whose path matches PATTERN (egrep). Log and error list: /tmp/allin.log, /tmp/allin.log.errs.
#   bash build-tools/allin.sh [PATTERN]      (from the repo root; the helper modules must be installed, as for fixpoint.py)
set -u
pat=${1:-.}
log=/tmp/allin.log
cp build-tools/left-out.txt /tmp/allin-left-out.bak
cp build-tools/left-out-on-purpose.txt build-tools/left-out.txt
mvn -B -pl app clean compile > "$log" 2>&1
cp /tmp/allin-left-out.bak build-tools/left-out.txt
grep -oE "^\[ERROR\] (e: )?file://\S+?app/target/src/\S+?\.kt:[0-9]+:[0-9]+ .*" "$log" | sed -E 's#.*app/target/src/##' | sort -u > "$log.errs"
echo "errors: $(wc -l < "$log.errs") in $(cut -d: -f1 "$log.errs" | sort -u | wc -l) Kotlin files (javac runs only once Kotlin compiles); matching:"
grep -E "$pat" "$log.errs" | cut -d: -f1 | sort | uniq -c | sort -rn
