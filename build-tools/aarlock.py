#!/usr/bin/env python3
"""Resolve the transitive closure of Android (Gradle-published) artifacts the way Gradle
would (highest version wins, dependencyManagement entries act as constraints), and print a
flat Maven <dependency> list with explicit <type> and a *:* exclusion on each entry.

Maven's own resolver cannot do this: androidx POMs mix root KMP modules (no file, redirect
to -android/-jvm), AAR deps declared without <type>aar</type>, and strict [x,x] ranges
that Maven reports as unresolvable version conflicts.

usage: see build-tools/relock.sh
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

NS = '{http://maven.apache.org/POM/4.0.0}'
SKIP = {('org.jetbrains.kotlin', 'kotlin-stdlib-common'), ('org.jetbrains.kotlin', 'kotlin-test-common'),
        ('org.jetbrains.kotlin', 'kotlin-test-annotations-common'),
        ('org.jetbrains.kotlin', 'kotlin-stdlib-jdk7'), ('org.jetbrains.kotlin', 'kotlin-stdlib-jdk8')}

def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ''))
        else:
            q = p.lower()
            rank = {'alpha': -4, 'beta': -3, 'rc': -2}.get(re.sub(r'\d+', '', q), -1)
            out.append((rank, int(re.sub(r'\D', '', q) or 0), q))
    return out + [(1, 0, '')]  # release > prerelease of same prefix

def clean_version(v):
    v = v.strip()
    if v.startswith('[') or v.startswith('('):
        v = v.strip('[]() ').split(',')[0].strip()
    return v

def pom_path(repo, g, a, v):
    return os.path.join(repo, g.replace('.', '/'), a, v, f'{a}-{v}.pom')

def fetch(repo, gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(repo, *x))]
    if not gavs: return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>' for g, a, v in gavs)
    d = tempfile.mkdtemp()
    with open(os.path.join(d, 'pom.xml'), 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>x</groupId><artifactId>x</artifactId><version>1</version><packaging>pom</packaging>'
                f'<dependencies>{deps}</dependencies></project>')
    r = subprocess.run(['mvn', '-q', '-B', '-fae', f'-Dmaven.repo.local={repo}', '-f', os.path.join(d, 'pom.xml'),
                        'dependency:resolve'], capture_output=True, text=True)
    if r.returncode != 0 and len(gavs) > 1:
        for x in gavs: fetch(repo, [x])  # one missing pom fails the whole batch: retry singly

SNAP = {}
PINS = {}  # --pin G:A:V: take V whatever the closure asks (a version the mirror lacks)
def available(repo, g, a, v):
    """This Maven Central mirror holds only some versions: snap a missing version up to the
    lowest available one >= v (read from maven-metadata, fetched through a version range)."""
    if os.path.exists(pom_path(repo, g, a, v)): return v
    if (g, a, v) in SNAP: return SNAP[(g, a, v)]
    d = tempfile.mkdtemp()
    with open(os.path.join(d, 'pom.xml'), 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>x</groupId><artifactId>x</artifactId><version>1</version><packaging>pom</packaging>'
                f'<dependencies><dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>[{v},)</version>'
                '<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
                '</dependency></dependencies></project>')
    subprocess.run(['mvn', '-q', '-B', f'-Dmaven.repo.local={repo}', '-f', os.path.join(d, 'pom.xml'),
                    'dependency:resolve'], capture_output=True, text=True)
    md = os.path.join(repo, g.replace('.', '/'), a, 'maven-metadata-central.xml')
    vs = re.findall(r'<version>(.*?)</version>', open(md).read()) if os.path.exists(md) else []
    cands = sorted([x for x in vs if vkey(x) >= vkey(v) and not re.search(r'alpha|beta|rc', x)], key=vkey)
    for c in cands:
        fetch(repo, [(g, a, c)])
        if os.path.exists(pom_path(repo, g, a, c)):
            sys.stderr.write(f'NOTE: {g}:{a}:{v} not on this mirror, using {c}\n')
            SNAP[(g, a, v)] = c
            return c
    raise SystemExit(f'no available version of {g}:{a} >= {v}')

TRAVERSE = ('androidx.', 'org.jetbrains.kotlin', 'com.google.android', 'com.google.accompanist', 'com.google.firebase',
            'com.google.mlkit', 'com.google.dagger', 'com.android.', 'io.livekit', 'io.github.webrtc-sdk', 'io.sentry',
            'io.coil-kt', 'com.airbnb.android', 'com.facebook', 'com.pierfrancescosoffritti', 'com.jakewharton.timber', 'com.github.ajalt')

def parse(repo, g, a, v):
    root = ET.parse(pom_path(repo, g, a, v)).getroot()
    if not g.startswith(TRAVERSE):
        return 'leaf', [], []   # ordinary Maven-published jar: let Maven resolve its own deps
    txt = open(pom_path(repo, g, a, v)).read()
    packaging = (root.findtext(NS + 'packaging') or 'jar').strip()
    deps, cons = [], []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        scope = (d.findtext(NS + 'scope') or 'compile').strip()
        if scope not in ('compile', 'runtime') or (d.findtext(NS + 'optional') or '').strip() == 'true':
            continue
        dv = d.findtext(NS + 'version')
        if not dv: continue
        dv = dv.replace('${project.version}', v)
        deps.append((d.findtext(NS + 'groupId').strip(), d.findtext(NS + 'artifactId').strip(), clean_version(dv)))
    for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        if (d.findtext(NS + 'scope') or '') == 'import': continue
        dv = d.findtext(NS + 'version')
        if dv: cons.append((d.findtext(NS + 'groupId').strip(), d.findtext(NS + 'artifactId').strip(), clean_version(dv)))
    # root KMP module: redirects to <a>-android / <a>-jvm of same version and has no file of its own
    redirect = any(dg == g and dv == v and da in (a + '-android', a + '-jvm') for dg, da, dv in deps)
    if packaging == 'pom' or redirect: kind = None
    elif packaging == 'aar': kind = 'aar'
    else: kind = 'jar'
    return kind, deps, cons

def resolve(roots, repo):
    chosen = {}
    for it in range(50):
        requests, cons, seen, order = {}, {}, set(), []
        frontier = [(g, a, chosen.get((g, a), v)) for g, a, v in roots]
        for g, a, v in roots: requests.setdefault((g, a), []).append(v)
        while frontier:
            fetch(repo, frontier)
            nxt = []
            for g, a, v in frontier:
                if (g, a) in seen: continue
                v2 = available(repo, g, a, v)
                if v2 != v:
                    requests.setdefault((g, a), []).append(v2); v = v2
                seen.add((g, a)); order.append((g, a))
                kind, deps, cs = parse(repo, g, a, v)
                for dg, da, dv in deps:
                    if (dg, da) in SKIP: continue
                    requests.setdefault((dg, da), []).append(dv)
                    if (dg, da) not in seen: nxt.append((dg, da, PINS.get((dg, da)) or chosen.get((dg, da), dv)))
                for cg, ca, cv in cs: cons.setdefault((cg, ca), []).append(cv)
            frontier = nxt
        new = {ga: PINS.get(ga) or max(vs + cons.get(ga, []), key=vkey) for ga, vs in requests.items()}
        if new == chosen: break
        chosen = new
    rows = []
    for g, a in sorted(order):
        v = available(repo, g, a, chosen[(g, a)])
        kind, _, _ = parse(repo, g, a, v)
        if kind is not None: rows.append((g, a, v, kind))
    return rows

def xml(rows):
    out = []
    for g, a, v, kind in rows:
        if kind == 'leaf':   # plain Maven jar: Maven resolves its own deps
            out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>')
        else:                # aar: provided (not passed on to users of the helper); jar: compile
            scope = '<scope>provided</scope>' if kind == 'aar' else ''
            out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                       f'<type>{kind}</type>{scope}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                       f'</exclusion></exclusions></dependency>')
    return '\n'.join(out)

def write_between_markers(pom, body):
    s = open(pom).read()
    b, e = '<!-- BEGIN aarlock -->', '<!-- END aarlock -->'
    i, j = s.index(b) + len(b), s.index(e)
    open(pom, 'w').write(s[:i] + '\n' + body + '\n    ' + s[j:])

def main():
    """aarlock.py [--repo DIR] --main G:A:V... --test G:A:V... --write MAIN_POM TEST_POM
    Resolves main roots, and main+test roots together (so shared modules get one version), then writes
    the flat lists between <!-- BEGIN aarlock --> / <!-- END aarlock --> in the two helper poms.
    The app declares kotlin-stdlib itself, so it is left out here."""
    args = sys.argv[1:]
    repo = os.path.expanduser('~/.m2/repository')
    groups = {'--main': [], '--test': [], '--write': [], '--pin': [], '--skip': []}
    cur = None
    while args:
        x = args.pop(0)
        if x == '--repo': repo = args.pop(0)
        elif x in groups: cur = groups[x]
        else: cur.append(x)
    SKIP.update(tuple(x.split(':')[:2]) for x in groups['--skip'])  # --skip G:A: not served at all
    PINS.update({tuple(x.split(':')[:2]): x.split(':')[2] for x in groups['--pin']})
    mroots = [tuple(x.split(':')) for x in groups['--main']]
    troots = [tuple(x.split(':')) for x in groups['--test']]
    drop = {('org.jetbrains.kotlin', 'kotlin-stdlib')}
    mrows = [r for r in resolve(mroots, repo) if (r[0], r[1]) not in drop]
    arows = [r for r in resolve(mroots + troots, repo) if (r[0], r[1]) not in drop]
    mver = {(g, a): v for g, a, v, k in mrows}
    # one version of each module for main and test: the one main+test resolves
    mrows = [r for r in arows if (r[0], r[1]) in mver]
    trows = [r for r in arows if (r[0], r[1]) not in mver]
    if groups['--write']:
        write_between_markers(groups['--write'][0], xml(mrows))
        write_between_markers(groups['--write'][1], xml(trows))
    else:
        print('<!-- main -->\n' + xml(mrows) + '\n<!-- test -->\n' + xml(trows))

main()
