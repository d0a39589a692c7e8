#!/usr/bin/env python3
"""Resolve the Android library closure listed in android-libs.txt with Maven's own
dependency collector and write it flat and typed, each entry with transitive resolution
switched off, to android-libs.xml (a parent POM that pom.xml inherits). Run it after editing android-libs.txt.

Why: Gradle-published AndroidX/KMP POMs (a) pin siblings with strict ranges like
[1.7.6] that Maven cannot mediate, and (b) name many AAR dependencies without
<type>aar</type>, so Maven asks for a .jar that does not exist. Collection (POMs only)
works once ranges are pinned; downloading does not. So: collect, pin to the highest
version seen (as Gradle would), take the type from each POM's <packaging>, write flat.

android-libs.txt lines:  [test|pin|bom] groupId:artifactId:version[:type]   (# comments)
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SPEC = os.path.join(ROOT, 'android-libs.txt')
OUT = os.path.join(ROOT, 'android-libs.xml')
WORK = os.path.join(ROOT, 'target', 'lock')
SKIP = re.compile(r'^org\.jetbrains\.kotlin:kotlin-stdlib')   # pom.xml declares Kotlin itself
DEP_PLUGIN = 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1'

def vkey(v):
    return [(0, int(x), '') if x.isdigit() else (1, 0, x) for x in re.split(r'[.\-]', v)]

def dep(g, a, v, t='jar', scope=None, extra=''):
    s = f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
    if t != 'jar': s += f'<type>{t}</type>'
    if scope: s += f'<scope>{scope}</scope>'
    return s + extra + '</dependency>'

wanted, pins, boms, group_pins = [], {}, [], {}
for line in open(SPEC):
    line = line.split('#')[0].split()
    if not line: continue
    kind, coord = (line[0], line[1]) if len(line) == 2 else ('compile', line[0])
    p = coord.split(':')
    g, a, v, t = p[0], p[1], p[2], (p[3] if len(p) > 3 else 'jar')
    if kind == 'pin' and a == '*': group_pins[g] = v     # align a whole group (an AndroidX "atomic group")
    elif kind == 'pin': pins[(g, a)] = v
    elif kind == 'bom': boms.append((g, a, v))
    else: wanted.append((g, a, v, t, kind))

os.makedirs(WORK, exist_ok=True)
tree_file = os.path.join(WORK, 'tree.txt')
for attempt in range(40):
    mgmt = [dep(g, a, v, 'pom', 'import') for g, a, v in boms]
    for (g, a), v in pins.items():          # manage both keys: Maven keys management by type
        mgmt += [dep(g, a, v), dep(g, a, v, 'aar')]
    pom = ('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
           '<groupId>lock</groupId><artifactId>lock</artifactId><version>1</version><packaging>pom</packaging>\n'
           '<dependencyManagement><dependencies>\n' + '\n'.join(mgmt) + '\n</dependencies></dependencyManagement>\n'
           '<dependencies>\n' + '\n'.join(dep(g, a, v, t, 'test' if k == 'test' else None) for g, a, v, t, k in wanted)
           + '\n</dependencies></project>\n')
    open(os.path.join(WORK, 'pom.xml'), 'w').write(pom)
    # dependency:tree 3.x only collects (reads POMs); it does not download the missing .jar files
    r = subprocess.run(['mvn', '-B', '-f', os.path.join(WORK, 'pom.xml'), DEP_PLUGIN + ':tree', '-Dverbose',
                        '-DoutputFile=' + tree_file], capture_output=True, text=True)
    m = re.search(r'Could not resolve version conflict among \[(.*?)\] ->', r.stdout)
    if m:
        seen = {}
        for chain in m.group(1).split(', '):
            g, a, t, v = chain.split(' -> ')[-1].split(':')[:4]
            seen.setdefault((g, a), []).append(v.strip('[]()').split(',')[0])
        for ga, vs in seen.items():
            pins[ga] = max(vs + ([pins[ga]] if ga in pins else []), key=vkey)
            print('pin (range conflict)', ':'.join(ga), pins[ga])
        continue
    if r.returncode != 0:
        sys.exit(r.stdout[-3000:])
    nodes, asked = {}, {}
    for line in open(tree_file).read().splitlines()[1:]:
        body = re.sub(r'^[|+\\\- ]+', '', line)
        kept = not body.startswith('(')
        coord = body.lstrip('(').split(' ')[0]
        c = coord.split(':')
        g, a, t = c[0], c[1], c[2]
        v, scope = (c[3], c[4]) if len(c) == 5 else (c[4], c[5])   # g:a:type[:classifier]:version:scope
        vs = asked.setdefault((g, a), set()); vs.add(v)
        for pre in re.findall(r'version managed from \[?([^;)\],]+)', body):
            vs.add(pre)
        if kept:
            nodes.setdefault((g, a), []).append((t, v, scope))
    bumped = False
    for ga, occ in nodes.items():           # Gradle takes the highest version asked for; so do we
        vmax = group_pins.get(ga[0]) or max(asked[ga], key=vkey)
        if any(v != vmax for t, v, s in occ) and pins.get(ga) != vmax:
            pins[ga] = vmax; bumped = True; print('pin (highest)', ':'.join(ga), vmax)
    if not bumped: break
else:
    sys.exit('no fixpoint')

REPO = subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(WORK, 'pom.xml'), 'help:evaluate',
                      '-Dexpression=settings.localRepository', '-DforceStdout'],
                     capture_output=True, text=True).stdout
REPO = re.sub(r'\x1b\[[0-9;]*m', '', REPO).strip().splitlines()[-1]   # where tree left the POMs

def packaging(g, a, v):
    f = os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')
    root = ET.parse(f).getroot()          # fails loudly if the POM is not where Maven says
    ns = {'m': 'http://maven.apache.org/POM/4.0.0'}
    pk = root.findtext('m:packaging', 'jar', ns)
    kmp_root = any(d.findtext('m:artifactId', '', ns) == a + '-android'
                   for d in root.iterfind('.//m:dependencies/m:dependency', ns))
    return pk, kmp_root

lines = []
for (g, a), occ in sorted(nodes.items()):
    if SKIP.match(f'{g}:{a}'): continue
    v = occ[0][1]
    types = {t for t, _, _ in occ}
    pk, kmp_root = packaging(g, a, v)
    t = 'jar' if kmp_root else 'aar' if 'aar' in types or pk == 'aar' else 'jar'
    scope = 'test' if all(s == 'test' for _, _, s in occ) else None
    lines.append('    ' + dep(g, a, v, t, scope,
                 '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'))

open(OUT, 'w').write(f'''<?xml version="1.0" encoding="UTF-8"?>
<!-- GENERATED by tools/lock-libs.py from android-libs.txt: do not edit. The flat closure
     of the Android libraries, each with its real type and no transitive resolution. -->
<project xmlns="http://maven.apache.org/POM/4.0.0">
  <modelVersion>4.0.0</modelVersion>
  <groupId>seat.code</groupId>
  <artifactId>android-libs</artifactId>
  <version>1</version>
  <packaging>pom</packaging>
  <dependencies>
{chr(10).join(lines)}
  </dependencies>
</project>
''')
print(f'wrote {OUT}: {len(lines)} artifacts, {sum("<type>aar" in l for l in lines)} AARs, '
      f'{sum("<scope>test" in l for l in lines)} test-only')
