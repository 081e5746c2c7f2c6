#!/usr/bin/env python3
"""Makes unpacked AAR res/ folders digestible by Debian's aapt v1 (aapt2-only syntax):
 - <macro name="m">v</macro> (aapt2 macros): each @macro/m use is replaced by v, the macro dropped;
 - <attr format="..." name="android:x"/> in a styleable: the format is dropped (v1: "already defined");
 - @id/x in a layout, an id declared later or elsewhere, becomes @+id/x (v1 knows no forward ids);
 - <dimen name="d">30%</dimen> becomes <item name="d" type="dimen">30%</item> (v1 takes fractions only so);
 - folders for API 30 and up (-v30, -v31, ...) are dropped: their android: attributes are unknown to the API 29 framework-res.apk;
   a layout found only there moves to layout/ when its attributes are known.
usage: fix-aar-res.py AARS_DIR"""
import glob, os, re, shutil, sys
MACRO = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
ANDROID_ATTR = re.compile(r'<attr format="[^"]*" name="(android:[^"]+)"')
ATTRS = re.compile(r'\bandroid:([A-Za-z_]+)=')
NEWER = '*-v[3-9][0-9]'
known = set()  # the android: attributes of the layouts aapt v1 already takes (those of API 29 and below)
for f in glob.glob(os.path.join(sys.argv[1], '*', 'res', 'layout*', '*.xml')):
    if not re.search(r'-v[3-9][0-9]$', os.path.dirname(f)):
        known |= set(ATTRS.findall(open(f, encoding='utf-8').read()))
for res in glob.glob(os.path.join(sys.argv[1], '*', 'res')):
    for d in sorted(glob.glob(os.path.join(res, NEWER))):
        # A layout that only a newer API has still needs its R field (the library's code names it, e.g. Glance's
        # generated layouts): it joins the base folder when aapt v1 knows its attributes.
        if os.path.basename(d).startswith('layout-v'):
            for f in sorted(glob.glob(os.path.join(d, '*.xml'))):
                name = os.path.basename(f)
                if any(os.path.exists(os.path.join(o, name)) for o in glob.glob(os.path.join(res, 'layout*')) if o != d) \
                        or not set(ATTRS.findall(open(f, encoding='utf-8').read())) <= known:
                    continue
                os.makedirs(os.path.join(res, 'layout'), exist_ok=True)
                shutil.move(f, os.path.join(res, 'layout', name))
        shutil.rmtree(d)
    files = glob.glob(os.path.join(res, '**', '*.xml'), recursive=True)
    macros, texts = {}, {}
    for f in files:
        t = open(f, encoding='utf-8').read()
        for name, value in MACRO.findall(t):
            macros[name] = value.strip()
        texts[f] = t
    for f, t in texts.items():
        u = MACRO.sub('', t) if '<macro' in t else t
        for _ in range(3):  # a macro may name another
            u = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), u)
        u = ANDROID_ATTR.sub(r'<attr name="\1"', u)
        u = re.sub(r'<dimen name="([^"]+)">([0-9.]+%p?)</dimen>', r'<item name="\1" type="dimen">\2</item>', u)
        if os.sep + 'layout' in f:
            u = u.replace('="@id/', '="@+id/')
        if u != t:
            open(f, 'w', encoding='utf-8').write(u)
