#!/usr/bin/env python3
"""Android resource step of the Maven build (generate-sources).

1. Copies src/main/java to target/main-src, less the files listed in build/excluded-sources.txt.
2. Unpacks the classes of every AAR that Maven copied to target/aars into target/classes.
3. Gathers each AAR's res (with the edits that Debian's aapt 1 needs), runs one aapt over
   src/main/res, stubs/res and them into target/resources.ap_, and makes R for the app, its
   modules, com.ads.control and every AAR package.
4. Compiles the R sources into target/classes (only when a resource changed).
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
FRAMEWORK = sys.argv[1] if len(sys.argv) > 1 else '/usr/share/android-framework-res/framework-res.apk'
MODULES = ['com.zentenix.documentscan', 'com.drarivel.lib.doc', 'com.github.talnotra.pdfviewer',
           'io.cyvezo.common_libs', 'com.ads.control']
CLASSES = os.path.join(TARGET, 'classes')
APPLICATION_ID = 'io.pdf.pdfreader.viewer.editor'  # BuildConfig.APPLICATION_ID


def copy_sources():
    src = os.path.join(BASE, 'src/main/java')
    dst = os.path.join(TARGET, 'main-src')
    listing = os.path.join(BASE, 'build/excluded-sources.txt')
    excluded = set()
    if os.path.exists(listing):
        excluded = {l.strip() for l in open(listing) if l.strip() and not l.startswith('#')}
    wanted = set()
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel not in excluded:
                wanted.add(rel)
    for root, _, files in os.walk(dst):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), dst)
            if rel not in wanted:
                os.remove(os.path.join(root, f))
    for rel in wanted:
        s, d = os.path.join(src, rel), os.path.join(dst, rel)
        if not os.path.exists(d) or open(s, 'rb').read() != open(d, 'rb').read():
            os.makedirs(os.path.dirname(d), exist_ok=True)
            shutil.copyfile(s, d)


def unpack_aars():
    """Returns [(package, res dir)] of the AARs that have resources."""
    aars = sorted(f for f in os.listdir(os.path.join(TARGET, 'aars')) if f.endswith('.aar'))
    out = os.path.join(TARGET, 'aar')
    stamp = os.path.join(out, '.unpacked')
    done = os.path.exists(stamp) and open(stamp).read() == '\n'.join(aars)
    result = []
    os.makedirs(CLASSES, exist_ok=True)
    for aar in aars:
        name = aar[:-4]
        d = os.path.join(out, name)
        if not done:
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(TARGET, 'aars', aar)) as z:
                z.extractall(d)
            libs = os.path.join(d, 'libs')
            jars = [os.path.join(d, 'classes.jar')] + (
                [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
                if os.path.isdir(libs) else [])
            for jar in jars:
                if not os.path.exists(jar):
                    continue
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if n.endswith('/') or n == 'module-info.class' or n.endswith('/module-info.class'):
                            continue
                        if n.startswith('META-INF/') and not n.endswith('.kotlin_module'):
                            continue
                        z.extract(n, CLASSES)
        res = os.path.join(d, 'res')
        manifest = os.path.join(d, 'AndroidManifest.xml')
        if os.path.isdir(res) and os.listdir(res) and os.path.exists(manifest):
            package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
            result.append((package, name, res))
    if not done:
        open(stamp, 'w').write('\n'.join(aars))
    return result


QUALIFIED_API = re.compile(r'-v(\d+)$')


def fix_aar_res(name, res):
    """Copies an AAR's res with the edits that aapt 1 needs."""
    dst = os.path.join(TARGET, 'aar-res', name)
    if os.path.isdir(dst):
        return dst
    macros = {}
    for folder in sorted(os.listdir(res)):
        if folder.startswith('values'):
            for f in os.listdir(os.path.join(res, folder)):
                text = open(os.path.join(res, folder, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2)
    for folder in sorted(os.listdir(res)):
        m = QUALIFIED_API.search(folder)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for f in os.listdir(os.path.join(res, folder)):
            s = os.path.join(res, folder, f)
            d = os.path.join(dst, folder, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            text = re.sub(r'@macro/([\w.]+)', lambda x: macros[x.group(1)], text)
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'.*android:lStar.*\n', '', text)
            if folder.startswith('values'):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(d, 'w', encoding='utf-8').write(text)
    return dst


def tree_digest(paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isfile(p):
            h.update(p.encode() + str(os.stat(p).st_mtime_ns).encode())
            continue
        for root, dirs, files in os.walk(p):
            dirs.sort()
            for f in sorted(files):
                q = os.path.join(root, f)
                h.update(q.encode() + str(os.stat(q).st_mtime_ns).encode())
    return h.hexdigest()


LSTAR = '0x01010647'


def put_back_lstar(text):
    """aapt 1 lost android:lStar: put it back into ColorStateListItem (its index shifts the later ones)."""
    m = re.search(r'public static final int\[\] ColorStateListItem = \{\s*([^}]*?)\s*\};', text)
    if not m or LSTAR in m.group(1):
        return text
    ids = [x.strip() for x in m.group(1).split(',') if x.strip()]
    pos = sum(1 for x in ids if int(x, 16) < int(LSTAR, 16))
    ids.insert(pos, LSTAR)
    text = text[:m.start(1)] + ', '.join(ids) + text[m.end(1):]

    def shift(x):
        n = int(x.group(2))
        return x.group(1) + str(n + 1 if n >= pos else n) + ';'
    text = re.sub(r'(public static int ColorStateListItem_\w+ = )(\d+);', shift, text)
    return re.sub(r'(public static final int\[\] ColorStateListItem = )',
                  lambda x: 'public static int ColorStateListItem_android_lStar = %d;\n        ' % pos + x.group(1), text, 1)


def run_aapt(aars):
    res_dirs = [os.path.join(BASE, 'src/main/res'), os.path.join(BASE, 'stubs/res')]
    res_dirs = [d for d in res_dirs if os.path.isdir(d)]
    aar_dirs = [fix_aar_res(name, res) for _, name, res in aars]
    manifest = os.path.join(BASE, 'src/main/AndroidManifest.xml')
    assets = os.path.join(BASE, 'src/main/assets')
    inputs = res_dirs + [manifest] + ([assets] if os.path.isdir(assets) else [])
    # AARs' assets (pdfbox-android's fonts and glyph lists) go into the APK as a merger would put them.
    aar_assets = [d for d in (os.path.join(TARGET, 'aar', name, 'assets') for name in
                              sorted(os.listdir(os.path.join(TARGET, 'aar')))) if os.path.isdir(d)]
    digest = tree_digest(inputs) + '|' + ','.join(aar_dirs + aar_assets)
    stamp = os.path.join(TARGET, 'resources.stamp')
    apk = os.path.join(TARGET, 'resources.ap_')
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(apk):
        return
    gen = os.path.join(TARGET, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = MODULES + sorted({p for p, _, _ in aars})
    cmd = ['aapt', 'package', '-f', '-m', '-M', manifest]
    for d in res_dirs + aar_dirs:
        cmd += ['-S', d]
    cmd += ['--auto-add-overlay', '--rename-manifest-package', APPLICATION_ID, '-I', FRAMEWORK, '-F', apk, '-J', gen, '--non-constant-id',
            '--extra-packages', ':'.join(packages)]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for d in aar_assets:
        cmd += ['-A', d]
    subprocess.run(cmd, check=True)
    sources = []
    for root, _, files in os.walk(gen):
        for f in files:
            p = os.path.join(root, f)
            text = open(p, encoding='utf-8').read()
            text = re.sub(r'/\*\*.*?\*/\s*', '', text, flags=re.S)
            text = put_back_lstar(text)
            open(p, 'w', encoding='utf-8').write(text)
            sources.append(p)
    subprocess.run(['javac', '-nowarn', '--release', '17', '-encoding', 'UTF-8', '-d', CLASSES] + sources, check=True)
    open(stamp, 'w').write(digest)


def main():
    copy_sources()
    run_aapt(unpack_aars())


if __name__ == '__main__':
    main()
