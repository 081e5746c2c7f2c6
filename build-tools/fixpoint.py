#!/usr/bin/env python3
"""Keeps build-tools/left-out.txt honest: compiles the app (mvn -pl app clean compile), adds each file that the
compiler names in an error to the list, and repeats until the build is green. Run from the repo root after taking
lines off the list (the helper modules must be installed: mvn -B -q install -DskipTests -pl android-libs,android-test-libs).
  python3 build-tools/fixpoint.py [--fresh] [max_rounds]
--fresh starts from build-tools/left-out-on-purpose.txt (the files the README names), so every other file is tried."""
import os, re, subprocess, sys, time
args = [a for a in sys.argv[1:] if a != '--fresh']
maxit = int(args[0]) if args else 40
lo, src, copy = 'build-tools/left-out.txt', 'src/main/java/', os.path.abspath('app/target/src') + '/'
KT = re.compile(r"^\[ERROR\] (?:e: )?file://(\S+?\.kt):\d+:\d+ ")
JV = re.compile(r"^\[ERROR\] (/\S+?\.java):\[\d+,\d+\] ")
CRASH = re.compile(r"^\[ERROR\] .*While analysing (/\S+?\.kt):\d+:\d+")

def read(path):
    return {l.strip() for l in open(path) if l.strip() and os.path.exists(src + l.strip())}

def write(files):
    open(lo, 'w').write(''.join(f + '\n' for f in sorted(files)))

if '--fresh' in sys.argv:
    write(read('build-tools/left-out-on-purpose.txt'))
for it in range(maxit):
    t = time.time()
    r = subprocess.run(['mvn', '-B', '-q', '-pl', 'app', 'clean', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    bad = set()
    for line in out.splitlines():
        m = KT.match(line) or JV.match(line) or CRASH.match(line)
        if m and m.group(1).startswith(copy):
            bad.add(m.group(1)[len(copy):])
    new = bad - read(lo)
    print(f'round {it}: {time.time() - t:.0f}s, errors in {len(bad)} files, {len(new)} new', flush=True)
    if r.returncode == 0:
        print('green'); break
    if not new and 'unsafe memory access' in out:
        continue  # a jar was rewritten under the compiler: try again
    if not new:
        print('\n'.join(out.splitlines()[-40:])); sys.exit(1)
    write(read(lo) | new)
