#!/usr/bin/env python3
"""The resource step of the build (Debian's aapt v1 against the API-29 framework-res.apk).

Usage: resources.py <build dir of the app module> <target dir of android-libs>
- filters each AAR's res into a form that aapt v1 and API 29 accept (aapt2-only tags, macros, -vNN>29 folders,
  attributes unknown to API 29);
- runs one aapt package over the app's manifest, src/main/res (first, so that it wins), the assets (the AARs'
  with src/main/assets over them, as Android's build merges them) and the filtered AAR res: target/resources.ap_ and
  com.dalsadex.ui.R;
- writes each library package's R from its AAR's R.txt with the app R's final values;
- writes com/android/tools/test_config.properties so that Robolectric reads that apk.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.dalsadex.ui'

target = os.path.abspath(sys.argv[1])
libs = os.path.abspath(sys.argv[2])
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
manifest = os.path.join(root, 'src/main/AndroidManifest.xml')
app_res = os.path.join(root, 'src/main/res')
assets = os.path.join(root, 'src/main/assets')
filtered = os.path.join(target, 'aar-res')
gen = os.path.join(target, 'generated-sources/r')
symbols = os.path.join(target, 'r-txt')
apk = os.path.join(target, 'resources.ap_')


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', out))


def inline_macros(text, macros):
    for _ in range(5):
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def filter_values(text, known, macros):
    text = re.sub(r'<macro\b[^>]*>.*?</macro>', '', text, flags=re.S)
    text = inline_macros(text, macros)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+)\s*</dimen>',
                  r'<item type="dimen" format="float" name="\1">\2</item>', text)

    def styleable(m):
        seen = set()

        def attr(a):
            name = a.group(1)
            if name.startswith('android:'):
                if name[8:] not in known or name in seen:
                    return ''
                seen.add(name)
                return '<attr name="%s"/>' % name
            if name in seen:
                return ''
            seen.add(name)
            return a.group(0)
        body = re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', attr, m.group(2), flags=re.S)
        return m.group(1) + body + '</declare-styleable>'
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*/>', lambda m: m.group(0) if m.group(1) in known else '', text)
    return text


def too_new(folder):
    m = re.search(r'-v(\d+)$', folder)
    return m and int(m.group(1)) > 29


def filter_aars():
    stamp = os.path.join(filtered, '.done')
    if os.path.exists(stamp):
        return sorted(d for d in os.listdir(filtered) if not d.startswith('.'))
    shutil.rmtree(filtered, ignore_errors=True)
    known = framework_attrs()
    macros = {}
    names = []
    for aar in sorted(os.listdir(os.path.join(libs, 'aar-x'))):
        res = os.path.join(libs, 'aar-x', aar, 'res')
        if not os.path.isdir(res):
            continue
        for folder in os.listdir(res):
            if folder.startswith('values'):
                for f in os.listdir(os.path.join(res, folder)):
                    t = open(os.path.join(res, folder, f), encoding='utf-8').read()
                    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, flags=re.S):
                        macros[m.group(1)] = m.group(2).strip()
        names.append(aar)
    for aar in names:
        res = os.path.join(libs, 'aar-x', aar, 'res')
        for folder in os.listdir(res):
            if too_new(folder):
                continue
            os.makedirs(os.path.join(filtered, aar, folder), exist_ok=True)
            for f in os.listdir(os.path.join(res, folder)):
                src = os.path.join(res, folder, f)
                dst = os.path.join(filtered, aar, folder, f)
                if not f.endswith('.xml'):
                    shutil.copyfile(src, dst)
                    continue
                t = open(src, encoding='utf-8').read()
                if folder.startswith('values'):
                    t = filter_values(t, known, macros)
                else:
                    t = inline_macros(re.sub(r'@id/', '@+id/', t), macros)
                    t = re.sub(r'\s+android:(\w+)="[^"]*"',
                               lambda m: m.group(0) if m.group(1) in known else '', t)
                open(dst, 'w', encoding='utf-8').write(t)
    open(stamp, 'w').close()
    return names


def read_symbols(path):
    values, styleables = {}, {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, typ, name, value = parts
        if kind == 'int[]':
            styleables[name] = value.strip()
        elif typ == 'styleable':
            continue
        else:
            values[(typ, name)] = value.strip()
    return values, styleables


def library_r(package, rtxt, app_values):
    """One library's R class from its AAR's R.txt, with the app R's values (0 where a symbol was filtered out)."""
    fields = {}
    arrays = {}
    members = {}
    current = None
    for line in open(rtxt):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, typ, name, value = parts
        if kind == 'int[]':
            current = name
            arrays[name] = [v.strip() for v in value.strip().strip('{}').split(',') if v.strip()]
            members[name] = []
        elif typ == 'styleable':
            if current and name.startswith(current + '_') and int(value) < len(arrays[current]):
                members[current].append((int(value), name[len(current) + 1:]))
        else:
            fields.setdefault(typ, []).append((name, app_values.get((typ, name), '0')))
    out = ['package %s;' % package, '', 'public final class R {']
    for typ in sorted(fields):
        out.append('  public static final class %s {' % typ)
        for name, value in fields[typ]:
            out.append('    public static int %s = %s;' % (name, value))
        out.append('  }')
    if arrays:
        out.append('  public static final class styleable {')
        for name, ids in arrays.items():
            entries = []
            for index, attr in sorted(members[name]):
                original = ids[index]
                if attr.startswith('android_') and int(original, 16) >> 24 == 0x01:
                    entries.append((int(original, 16), attr))
                else:
                    entries.append((int(app_values.get(('attr', attr), '0'), 16), attr))
            entries.sort(key=lambda e: e[0])
            out.append('    public static int[] %s = { %s };' % (name, ', '.join('0x%08x' % e[0] for e in entries)))
            for position, (_, attr) in enumerate(entries):
                out.append('    public static int %s_%s = %d;' % (name, attr, position))
        out.append('  }')
    out.append('}')
    path = os.path.join(gen, package.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(out) + '\n')


def main():
    aars = filter_aars()
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(symbols, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--max-res-version', '29',
           '-M', manifest, '--custom-package', APP_PACKAGE, '-S', app_res]
    for aar in aars:
        if os.path.isdir(os.path.join(filtered, aar)):
            cmd += ['-S', os.path.join(filtered, aar)]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', apk, '--output-text-symbols', symbols]
    merged = os.path.join(target, 'assets')
    shutil.rmtree(merged, ignore_errors=True)
    for aar in sorted(os.listdir(os.path.join(libs, 'aars'))):
        with zipfile.ZipFile(os.path.join(libs, 'aars', aar)) as z:
            z.extractall(merged, [n for n in z.namelist() if n.startswith('assets/') and not n.endswith('/')])
    if os.path.isdir(assets):
        shutil.copytree(assets, os.path.join(merged, 'assets'), dirs_exist_ok=True)
    if os.path.isdir(os.path.join(merged, 'assets')):
        cmd += ['-A', os.path.join(merged, 'assets')]
    if subprocess.run(cmd).returncode:
        sys.exit('aapt failed')
    app_values, _ = read_symbols(os.path.join(symbols, 'R.txt'))
    packages = {}
    for aar in sorted(os.listdir(os.path.join(libs, 'aar-x'))):
        rtxt = os.path.join(libs, 'aar-x', aar, 'R.txt')
        man = os.path.join(libs, 'aar-x', aar, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0 or not os.path.exists(man):
            continue
        m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
        if m and m.group(1) != APP_PACKAGE:
            packages[m.group(1)] = rtxt
    for package, rtxt in packages.items():
        library_r(package, rtxt, app_values)
    config = os.path.join(target, 'test-classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, 'w').write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                           % (manifest, apk, APP_PACKAGE))


main()
