#!/usr/bin/env python3
"""The Android part of the Maven build (phase generate-sources), run as: android_build.py <project dir>

1. Unzips every AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes).
2. Filters the AARs' res/ for Debian's aapt v1 and API 29, then runs aapt over src/main/res and them:
   R classes into target/generated-sources/r, resources into target/resources.ap_.
3. Copies src/main/java and stubs/java into target/src-built, less the files that README.md lists under "Not built".
4. Writes the test_config.properties that Robolectric reads.
"""
import glob, hashlib, io, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.abspath(sys.argv[1])
T = os.path.join(ROOT, 'target')
FW = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
APP_PACKAGE = 'io.brasarel.app'
# The other packages whose R the project's code reads; they share the app's resources.
APP_R_PACKAGES = ['io.brasarel.FreightWaves', 'io.brasarel.chat_ui', 'io.brasarel.details', 'io.brasarel.messaging.ui',
                  'io.kit.base', 'io.kit.ui', 'io.brasarel.sdk', 'io.brasarel.img_viewer.ui', 'io.brasarel.iam.ui',
                  'io.brasarel.in_app_review.ui']
for ns, uri in (('android', ANDROID_NS), ('tools', 'http://schemas.android.com/tools'),
                ('app', 'http://schemas.android.com/apk/res-auto')):
    ET.register_namespace(ns, uri)


def aar_key(path):
    return os.path.basename(path)[:-4]


def unzip_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                    for entry in jar.namelist():
                        if not entry.endswith('/') and entry != 'META-INF/MANIFEST.MF':
                            jar.extract(entry, dest)


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x[0-9a-f]+ android:attr/(\w+)', out))


def too_new(folder):
    m = re.search(r'-v(\d+)(-|$)', folder)
    return m is not None and int(m.group(1)) > 29


def filter_aar_res(aars, fw):
    """Extracts each AAR's res/ into target/aar-res/<aar>/res, rewritten so that aapt v1 with API 29 reads it."""
    base = os.path.join(T, 'aar-res')
    shutil.rmtree(base, ignore_errors=True)
    dirs, packages, macros, defined, dropped = [], [], {}, set(), set()
    trees = []  # (path, tree) of values files, rewritten after all are read
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
            manifest = z.read('AndroidManifest.xml').decode() if 'AndroidManifest.xml' in z.namelist() else ''
            pkg = re.search(r'package="([^"]+)"', manifest)
            if pkg:
                packages.append(pkg.group(1))
            if not names:
                continue
            res = os.path.join(base, aar_key(aar), 'res')
            dirs.append(res)
            for n in names:
                folder = n.split('/')[1]
                if too_new(folder):
                    continue
                path = os.path.join(res, *n.split('/')[1:])
                os.makedirs(os.path.dirname(path), exist_ok=True)
                data = z.read(n)
                if folder.startswith('values') and n.endswith('.xml'):
                    tree = ET.ElementTree(ET.fromstring(data))
                    for el in list(tree.getroot()):
                        if el.tag == 'macro':
                            macros[el.get('name')] = el.text or ''
                        if el.tag == 'attr' and (el.get('format') or len(el)):
                            defined.add(el.get('name'))
                        if el.tag == 'declare-styleable':
                            for a in el:
                                if a.get('format') or len(a):
                                    defined.add(a.get('name'))
                    trees.append((path, tree))
                else:
                    with open(path, 'wb') as f:
                        f.write(data)
    for path, tree in trees:
        root = tree.getroot()
        for el in list(root):
            if el.tag == 'macro':
                root.remove(el)
            elif el.tag == 'id':
                el.tag = 'item'
                el.set('type', 'id')
            elif el.tag == 'dimen' and (el.text or '').strip().endswith('%'):
                el.tag = 'item'
                el.set('type', 'dimen')
                el.set('format', 'float')
                el.text = str(float(el.text.strip()[:-1]) / 100)
            elif el.tag == 'declare-styleable':
                seen = set()
                for a in list(el):
                    name = a.get('name', '')
                    if name.startswith('android:'):
                        a.attrib.pop('format', None)
                        if name[8:] not in fw:
                            dropped.add((el.get('name'), name[8:]))
                    if name in seen or (name.startswith('android:') and name[8:] not in fw) or (
                            not name.startswith('android:') and not a.get('format') and not len(a)
                            and name not in defined):
                        el.remove(a)
                    seen.add(name)
            elif el.tag == 'style':
                for item in list(el):
                    name = item.get('name', '')
                    if name.startswith('android:') and name[8:] not in fw:
                        el.remove(item)
        text = ET.tostring(root, encoding='unicode')
        for name, value in macros.items():
            text = text.replace('@macro/' + name + '<', value + '<').replace('@macro/' + name + '"', value + '"')
        with open(path, 'w') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n' + text)
    attr = re.compile(r'\s+android:(\w+)="[^"]*"')
    for res in dirs:
        for path in glob.glob(os.path.join(res, '*', '*.xml')):
            if os.path.basename(os.path.dirname(path)).startswith('values'):
                continue
            with open(path) as f:
                text = f.read()
            text = attr.sub(lambda m: m.group(0) if m.group(1) in fw else '', text)
            text = text.replace('"@id/', '"@+id/')
            for name, value in macros.items():
                text = text.replace('"@macro/' + name + '"', '"' + value + '"')
            with open(path, 'w') as f:
                f.write(text)
    return dirs, packages, dropped


def alias_dropped(rdir, dropped):
    """Library code reads Styleable_android_x for attrs that API 29 lacks; point those at Styleable_x."""
    for path in glob.glob(os.path.join(rdir, '**', 'R.java'), recursive=True):
        with open(path) as f:
            text = f.read()
        changed = False
        for styleable, name in sorted(dropped):
            field = f'{styleable}_{name}'
            alias = f'{styleable}_android_{name}'
            m = re.search(r'public static (?:final )?int %s\s*=[^;]*;' % re.escape(field), text)
            if m and not re.search(r'\b%s\s*=' % re.escape(alias), text):
                text = text[:m.end()] + f'\n        public static int {alias} = {field};' + text[m.end():]
                changed = True
        if changed:
            with open(path, 'w') as f:
                f.write(text)


def digest(paths):
    h = hashlib.sha1()
    for p in sorted(paths):
        for f in sorted(glob.glob(os.path.join(p, '**'), recursive=True)) if os.path.isdir(p) else [p]:
            if os.path.isfile(f):
                h.update(f.encode())
                h.update(str(os.path.getmtime(f)).encode())
    return h.hexdigest()


def resources():
    aars = sorted(glob.glob(os.path.join(T, 'aars', '*.aar')))
    res_app = os.path.join(ROOT, 'src', 'main', 'res')
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    rdir = os.path.join(T, 'generated-sources', 'r')
    apk = os.path.join(T, 'resources.ap_')
    stamp = os.path.join(T, 'resources.stamp')
    key = digest(aars + [res_app, manifest, __file__])
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.exists(apk):
        return
    dirs, packages, dropped = filter_aar_res(aars, framework_attrs())
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '-M', manifest,
           '-I', FW, '--min-sdk-version', '21', '--target-sdk-version', '29', '-J', rdir, '-F', apk,
           '--extra-packages', ':'.join(sorted(set(APP_R_PACKAGES + packages) - {APP_PACKAGE}))]
    if os.path.isdir(res_app):
        cmd += ['-S', res_app]
    for d in dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit('aapt failed:\n' + r.stderr[-20000:])
    alias_dropped(rdir, dropped)
    with open(stamp, 'w') as f:
        f.write(key)


def classes():
    for folder, dest in (('aars', 'classes'), ('aars-all', 'test-classes')):
        main = {os.path.basename(a) for a in glob.glob(os.path.join(T, 'aars', '*.aar'))}
        for aar in sorted(glob.glob(os.path.join(T, folder, '*.aar'))):
            if folder == 'aars-all' and os.path.basename(aar) in main:
                continue
            stamp = os.path.join(T, 'unzipped', dest, os.path.basename(aar))
            if not os.path.exists(stamp):
                unzip_classes(aar, os.path.join(T, dest))
                os.makedirs(os.path.dirname(stamp), exist_ok=True)
                open(stamp, 'w').close()


def not_built():
    """README.md's section "Not built": lines '- `src/main/java/...`: reason'."""
    with open(os.path.join(ROOT, 'README.md')) as f:
        text = f.read()
    section = text.split('## Not built', 1)[1].split('\n## ', 1)[0] if '## Not built' in text else ''
    return set(re.findall(r'^- `([^`]+)`', section, re.M))


def sources():
    dest = os.path.join(T, 'src-built')
    skip = not_built()
    wanted = set()
    # stubs/java: the stand-ins for outside libraries that no registry serves
    for src in (os.path.join(ROOT, 'src', 'main', 'java'), os.path.join(ROOT, 'stubs', 'java')):
        for path in glob.glob(os.path.join(src, '**', '*.*'), recursive=True):
            rel = os.path.relpath(path, ROOT)
            if rel in skip or not os.path.isfile(path):
                continue
            out = os.path.join(dest, os.path.relpath(path, src))
            wanted.add(out)
            if not os.path.exists(out) or os.path.getmtime(out) != os.path.getmtime(path):
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy2(path, out)
    for path in glob.glob(os.path.join(dest, '**', '*.*'), recursive=True):
        if path not in wanted:
            os.remove(path)


def test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
                f'android_resource_apk={T}/resources.ap_\n'
                f'android_custom_package={APP_PACKAGE}\n')


classes()
resources()
sources()
test_config()
