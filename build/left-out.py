#!/usr/bin/env python3
"""Finds which of the first commit's sources compile, and writes README.md's "Left out of the build".

Run from the checkout: python3 build/left-out.py
It compiles src/main/java and stubs/sdk/java as the pom does (Kotlin 1.7.22 with the android
extensions, then javac), drops each file that fails, and repeats until the rest compiles. Entries of
the README list whose reason is not "does not compile yet" are kept out as they are (files kept out
on purpose). The pom reads the list; the compiler's first errors become each file's reason.
"""
import collections
import os
import re
import shutil
import subprocess
import sys

ROOT = subprocess.run(['git', 'rev-parse', '--show-toplevel'], capture_output=True, text=True).stdout.strip()
SRC, STUB, TARGET = ROOT + '/src/main/java', ROOT + '/stubs/sdk/java', ROOT + '/target'
WORK = TARGET + '/left-out'
M2 = os.path.expanduser('~/.m2/repository')
KOTLIN = ['org/jetbrains/kotlin/%s/1.7.22/%s-1.7.22.jar' % (a, a) for a in
          ('kotlin-compiler-embeddable', 'kotlin-stdlib', 'kotlin-script-runtime', 'kotlin-reflect',
           'kotlin-daemon-embeddable')] + ['org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
                                           'org/jetbrains/annotations/13.0/annotations-13.0.jar']
KAE = M2 + '/org/jetbrains/kotlin/kotlin-android-extensions/1.7.22/kotlin-android-extensions-1.7.22.jar'


def sources(d):
    return sorted(os.path.relpath(os.path.join(r, f), d) for r, _, fs in os.walk(d) for f in fs
                  if f.endswith(('.kt', '.java'))) if os.path.isdir(d) else []


def reason(msgs):
    seen = []
    for m in msgs:
        m = re.sub(r'\s+', ' ', m)[:120]
        if m not in seen:
            seen.append(m)
    return 'does not compile yet: ' + '; '.join(seen[:2])


def main():
    os.makedirs(WORK, exist_ok=True)
    cp_file = WORK + '/classpath.txt'
    # R, the AARs and android-all-kotlin.jar as the pom makes them, and the compile class path
    g = subprocess.run(['mvn', '-B', '-q', 'generate-sources', 'dependency:build-classpath', '-DincludeScope=compile',
                        '-Dmdep.outputFile=' + cp_file], cwd=ROOT, capture_output=True, text=True)
    if g.returncode:
        sys.exit('generate-sources failed:\n' + (g.stdout + g.stderr)[-4000:])
    aar_classes = WORK + '/aar-classes'
    if not os.path.isdir(aar_classes):
        for d in sorted(os.listdir(TARGET + '/aars')):
            jar = os.path.join(TARGET, 'aars', d, 'classes.jar')
            if os.path.exists(jar):
                subprocess.run(['unzip', '-qo', jar, '-d', aar_classes, '-x', 'META-INF/*'], capture_output=True)
                subprocess.run(['unzip', '-qo', jar, 'META-INF/*.kotlin_module', '-d', aar_classes],
                               capture_output=True)
    cp = [aar_classes] + [TARGET + '/android-all-kotlin.jar' if 'android-all' in p else p
                          for p in open(cp_file).read().strip().split(':')]
    files, stubs = sources(SRC), sources(STUB)
    excluded = {}
    for line in open(ROOT + '/README.md'):
        m = re.match(r'^- `src/main/java/([^`]+)`: (.*)$', line.rstrip('\n'))
        if m and not m.group(2).startswith('does not compile yet'):
            excluded[m.group(1)] = m.group(2)
    gen_r = [os.path.join(r, f) for r, _, fs in os.walk(TARGET + '/generated-sources/r') for f in fs]
    while True:
        out = WORK + '/classes'
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        srcs = sorted([SRC + '/' + f for f in files if f not in excluded] + [STUB + '/' + f for f in stubs] + gen_r)
        open(WORK + '/sources.txt', 'w').write('\n'.join(srcs))
        kotlin = subprocess.run(
            ['java', '-Xmx3g', '-cp', ':'.join(M2 + '/' + k for k in KOTLIN), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
             '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-Xskip-metadata-version-check',
             '-Xnullability-annotations=@android.annotation:warn', '-nowarn', '-classpath', ':'.join(cp), '-d', out,
             '-Xplugin=' + KAE, '-P', 'plugin:org.jetbrains.kotlin.android:package=com.project.snowballs.snowballs',
             '-P', 'plugin:org.jetbrains.kotlin.android:variant=main;' + ROOT + '/src/main/res', '@' + WORK + '/sources.txt'],
            capture_output=True, text=True, cwd=ROOT)
        errors = collections.defaultdict(list)
        pattern = re.compile(r'^(?:' + re.escape(ROOT) + r'/)?(src/main/java|stubs/sdk/java)/(\S+?\.(?:kt|java)):\d+:\d+: error: (.*)$')
        for line in (kotlin.stdout + kotlin.stderr).splitlines():
            m = pattern.match(line)
            if m:
                errors[(m.group(1), m.group(2))].append(m.group(3))
        if not errors and kotlin.returncode:
            sys.exit((kotlin.stdout + kotlin.stderr)[-4000:])
        if not errors:
            javas = [s for s in srcs if s.endswith('.java')]
            open(WORK + '/javas.txt', 'w').write('\n'.join(javas))
            javac = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-d', out,
                                    '-cp', ':'.join(cp + [out]), '@' + WORK + '/javas.txt'], capture_output=True, text=True,
                                   cwd=ROOT)
            pattern = re.compile(r'^' + re.escape(ROOT) + r'/(src/main/java|stubs/sdk/java)/(\S+?\.java):\d+: error: (.*)$')
            for line in (javac.stdout + javac.stderr).splitlines():
                m = pattern.match(line)
                if m:
                    errors[(m.group(1), m.group(2))].append(m.group(3))
            if not errors and javac.returncode:
                sys.exit((javac.stdout + javac.stderr)[-4000:])
        if not errors:
            break
        stub_errors = [f for (root, f) in errors if root == 'stubs/sdk/java']
        if stub_errors:
            sys.exit('stand-ins that do not compile: %s' % stub_errors)
        for (_, f), msgs in errors.items():
            excluded[f] = reason(msgs)
        print('left out so far:', len(excluded), flush=True)
    readme = open(ROOT + '/README.md').read()
    head, _, rest = readme.partition('## Left out of the build\n')
    _, _, tail = rest.partition('\n## ')
    lines = ['## Left out of the build\n',
             'The sources under src/main/java that the build (pom.xml) still leaves out, each with why; the list only\n',
             'shrinks. "does not compile yet" quotes the first errors of the last build that held the file\n',
             '(`python3 build/left-out.py` remakes the list).\n\n']
    lines += ['- `src/main/java/%s`: %s\n' % (f, excluded[f]) for f in sorted(excluded) if f in files]
    open(ROOT + '/README.md', 'w').write(head + ''.join(lines) + ('\n## ' + tail if tail else ''))
    print('compiled: %d, left out: %d' % (len([f for f in files if f not in excluded]), len([f for f in files if f in excluded])))


if __name__ == '__main__':
    main()
