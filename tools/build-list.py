#!/usr/bin/env python3
"""Works out the build list (build-excludes.txt): the source files of src/main/java that don't compile.
Compiles with kotlinc (Compose plugin) then javac, the way the Maven build does, drops each file that
has an error, and repeats until both compile clean.

  build-list.py [--out DIR] [--write] [--all | PATH ...]

  PATH ...  try these files or folders (under the root) again, beside what builds now
  --all     try every file again (slow)
  --out     work folder (default app/target/build-list): R, classes, DIR/excludes.txt, DIR/errors.txt
  --write   write the result to build-excludes.txt (refused while a file that is not in the
            first commit fails: those must compile)
Without PATH or --all it checks what stands. A build beside the main one, with its result:
  mvn -B -q -pl app test -Dbuild.dir=DIR/target -Dbuild.excludes=DIR/excludes.txt -Dtest=...
"""
import argparse, os, re, shutil, subprocess, sys

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
ap = argparse.ArgumentParser()
ap.add_argument('--out', default=os.path.join(ROOT, 'app/target/build-list'))
ap.add_argument('--write', action='store_true')
ap.add_argument('--all', action='store_true')
ap.add_argument('paths', nargs='*')
a = ap.parse_args()
OUT = os.path.abspath(a.out)
os.makedirs(OUT, exist_ok=True)


def run(cmd, **kw):
    return subprocess.run(cmd, capture_output=True, text=True, **kw)


def classpath(name, pom, scope):
    f = os.path.join(OUT, name)
    if not os.path.exists(f):
        p = run(['mvn', '-B', '-q', '-f', pom, 'dependency:build-classpath', '-Dmdep.outputFile=' + f,
                 '-Dmdep.includeScope=' + scope])
        if p.returncode:
            sys.exit(p.stdout + p.stderr)
    return open(f).read().strip()


CP = classpath('cp.txt', os.path.join(ROOT, 'app/pom.xml'), 'provided')
KCP = classpath('kcp.txt', os.path.join(ROOT, 'tools/kotlinc-pom.xml'), 'runtime')
COMPOSE = [j for j in KCP.split(':') if 'compose-compiler' in j][0]

# R: aapt2 over the resources as they stand
R = os.path.join(OUT, 'r')
p = run(['bash', os.path.join(ROOT, 'tools/aapt.sh'), ROOT, R, 'com.hou.ev',
         os.path.join(ROOT, 'aars/target/framework-34.apk'), os.path.join(ROOT, 'aars/target/aar')])
if p.returncode:
    sys.exit('aapt2 failed:\n' + p.stdout[-4000:] + p.stderr[-4000:])
rfiles = [os.path.join(d, f) for d, _, fs in os.walk(os.path.join(R, 'generated-sources/r')) for f in fs]

first = set(run(['git', 'ls-tree', '-r', '--name-only', run(['git', 'rev-list', '--max-parents=0', 'HEAD'],
                                                               cwd=ROOT).stdout.split()[-1]], cwd=ROOT).stdout.split())
allf = sorted(os.path.relpath(os.path.join(d, f), ROOT) for d, _, fs in os.walk(os.path.join(ROOT, 'src/main/java'))
              for f in fs if f.endswith(('.java', '.kt')))
stubs = [os.path.join(d, f) for d, _, fs in os.walk(os.path.join(ROOT, 'stubs')) for f in fs if f.endswith(('.java', '.kt'))]
listed = set(l.strip() for l in open(os.path.join(ROOT, 'build-excludes.txt')) if l.strip())
# A second copy of a class that is built from another file (README, "Build list"): never tried, or its
# duplicate declaration would knock out the copy that builds.
STRAY = {'src/main/java/com/quavovo/hsing/fragment/UserSpaceFragment.kt'}
if a.all:
    excl = set(STRAY)
else:
    tries = tuple(os.path.relpath(os.path.abspath(x), ROOT) for x in a.paths)
    excl = set(f for f in listed if f in allf and not any(f == t or f.startswith(t.rstrip('/') + '/') for t in tries)) | STRAY

KT = re.compile(r'^(?:e: )?(?:file://)?([^:\s]+\.kt):\d+:\d+:? error')
KT2 = re.compile(r'^e: (?:file://)?([^:\s]+\.kt):\d+')
JV = re.compile(r'^([^:\s]+\.java):\d+: error')
errors = {}


def bad_files(out, rx):
    bad, cur = set(), None
    for line in out.splitlines():
        m = None
        for r in rx:
            m = m or r.match(line)
        if m:
            cur = os.path.relpath(os.path.abspath(os.path.join(ROOT, m.group(1))), ROOT)
            if cur.startswith('src/main/java/'):
                bad.add(cur)
            else:
                cur = None
        if cur is not None and len(errors.setdefault(cur, [])) < 40:
            errors[cur].append(line)
    return bad


classes = os.path.join(OUT, 'classes')
for it in range(100):
    cur = [f for f in allf if f not in excl]
    kts = [os.path.join(ROOT, f) for f in cur if f.endswith('.kt')] + [s for s in stubs if s.endswith('.kt')]
    javas = [os.path.join(ROOT, f) for f in cur if f.endswith('.java')] + [s for s in stubs if s.endswith('.java')] + rfiles
    shutil.rmtree(classes, ignore_errors=True)
    os.makedirs(classes)
    if kts:
        open(os.path.join(OUT, 'kargs'), 'w').write('\n'.join(
            ['-d', classes, '-jvm-target', '17', '-no-stdlib', '-no-reflect', '-nowarn', '-Xnullability-annotations=@android.annotation:ignore', '-Xplugin=' + COMPOSE, '-cp', CP] + kts + javas))
        p = run(['java', '-Xmx3g', '-cp', KCP, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + os.path.join(OUT, 'kargs')], cwd=ROOT)
        bad = bad_files(p.stdout + p.stderr, [KT, KT2])
        if p.returncode and not bad:
            sys.exit('kotlinc failed outside src/main/java:\n' + (p.stdout + p.stderr)[-4000:])
        if bad:
            print(f'round {it + 1}: kotlin drops {len(bad)}', flush=True)
            excl |= bad
            continue
    open(os.path.join(OUT, 'jargs'), 'w').write('\n'.join(
        ['-d', classes, '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '--release', '17', '-encoding', 'UTF-8',
         '-cp', classes + ':' + CP] + javas))
    p = run(['javac', '-J-Xmx3g', '@' + os.path.join(OUT, 'jargs')], cwd=ROOT)
    bad = bad_files(p.stdout + p.stderr, [JV])
    if p.returncode and not bad:
        sys.exit('javac failed outside src/main/java:\n' + (p.stdout + p.stderr)[-4000:])
    if bad:
        print(f'round {it + 1}: javac drops {len(bad)}', flush=True)
        excl |= bad
        continue
    break

new_bad = sorted(f for f in excl if f not in first)
open(os.path.join(OUT, 'excludes.txt'), 'w').write(''.join(f + '\n' for f in sorted(excl)))
with open(os.path.join(OUT, 'errors.txt'), 'w') as e:
    for f in sorted(excl):
        if f in errors:
            e.write('\n'.join(errors[f]) + '\n')
came = sorted(listed - excl)
print(f'builds {len(allf) - len(excl)} of {len(allf)} files; {len(excl)} left out')
print(f'leave the list: {len(came)}' + ''.join('\n  ' + f for f in came))
tried = [f for f in sorted(excl) if a.paths and any(f == os.path.relpath(os.path.abspath(t), ROOT) or
                                                    f.startswith(os.path.relpath(os.path.abspath(t), ROOT).rstrip('/') + '/') for t in a.paths)]
if tried:
    print(f'still failing among those tried: {len(tried)} (errors in {OUT}/errors.txt)' + ''.join('\n  ' + f for f in tried))
if new_bad:
    print('NEW FILES THAT FAIL (must compile):' + ''.join('\n  ' + f for f in new_bad))
if a.write:
    if new_bad:
        sys.exit('not written: new files fail')
    open(os.path.join(ROOT, 'build-excludes.txt'), 'w').write(''.join(f + '\n' for f in sorted(excl)))
    print('build-excludes.txt written')
