#!/usr/bin/env python3
"""Copies the sources that the build compiles (src/main/java and stubs/) to <build dir>/src.

Leaves out the paths (fnmatch patterns) listed in build/left-out.txt, which the README explains, and, unless
the third argument is "true", those in build/not-yet-compiling.txt (parts whose compile issues are still open).
"""
import fnmatch, os, shutil, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
out = os.path.join(os.path.abspath(sys.argv[1]), 'src')
everything = len(sys.argv) > 2 and sys.argv[2] == 'true'


def patterns(name):
    path = os.path.join(root, 'build', name)
    if not os.path.exists(path):
        return []
    return [l.strip() for l in open(path) if l.strip() and not l.startswith('#')]


skip = patterns('left-out.txt') + ([] if everything else patterns('not-yet-compiling.txt'))
shutil.rmtree(out, ignore_errors=True)
for source in ('src/main/java', 'stubs'):
    base = os.path.join(root, source)
    for folder, _, files in os.walk(base):
        for f in files:
            if not f.endswith(('.kt', '.java')):
                continue
            rel = os.path.relpath(os.path.join(folder, f), base)
            if any(fnmatch.fnmatch(rel, p) for p in skip):
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copyfile(os.path.join(folder, f), os.path.join(out, rel))
