#!/usr/bin/env python3
"""Maven's generate-sources step: unpacks the AARs that Maven copied to target/aar, links the
resources with Debian's aapt (R.java and target/resources.ap_ for Robolectric) and makes the key
of the server stand-in in stubs/."""
import glob, io, os, re, subprocess, zipfile

T = os.path.abspath('target')
GEN = T + '/generated-sources/r'


def unpack(aar, classes):
    """Puts the AAR's jars into classes and its fixed res/ copy under target/res; returns that."""
    name = os.path.basename(aar)[:-4]
    res = f'{T}/res/{name}'
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == 'classes.jar' or re.fullmatch(r'libs/.+\.jar', entry):
                with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                    jar.extractall(classes, [n for n in jar.namelist() if 'module-info' not in n])
        files = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')
                 and not any(int(v) > 29 for v in re.findall(r'-v(\d+)\b', n.split('/')[1]))]
        texts = {n: z.read(n).decode() for n in files if n.endswith('.xml')}
        macros = {}
        for n, text in texts.items():
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
        for n in files:
            path = f'{T}/res/{name}/{n[4:]}'
            os.makedirs(os.path.dirname(path), exist_ok=True)
            if n not in texts:
                open(path, 'wb').write(z.read(n))
                continue
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', texts[n])
            while '@macro/' in text:
                text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            if n.startswith('res/values'):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
                text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(path, 'w').write(text)
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        return (res if files else None), (package if z.read('R.txt').strip() else None)


main = [unpack(aar, T + '/classes') for aar in sorted(glob.glob(T + '/aar/main/*.aar'))]
for aar in glob.glob(T + '/aar/test/*.aar'):
    if not os.path.exists(aar.replace('/test/', '/main/')):
        unpack(aar, T + '/test-classes')
os.makedirs(GEN, exist_ok=True)
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
           '-S', 'src/main/res', '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', GEN,
           '-F', T + '/resources.ap_', '--extra-packages', ':'.join(p for _, p in main if p)]
for res, _ in main:
    command += ['-S', res] if res else []
subprocess.run(command, check=True)
# core's colour-state-list inflater reads this index, whose attribute aapt v1 can't declare.
for r in glob.glob(GEN + '/**/R.java', recursive=True):
    text = open(r).read()
    open(r, 'w').write(re.sub(r'(public static final int ColorStateListItem_)lStar = (\d+);',
                              r'\g<0> \1android_lStar = \2;', text))
config = T + '/test-classes/com/android/tools'
os.makedirs(config, exist_ok=True)
open(config + '/test_config.properties', 'w').write(
    f'android_resource_apk={T}/resources.ap_\nandroid_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
    'android_custom_package=ru.allavik.inetchecker\n')
if not os.path.exists(T + '/stubs.p12'):
    subprocess.run(['keytool', '-genkeypair', '-alias', 'stubs', '-keyalg', 'RSA', '-dname', 'CN=netmon.example',
                    '-ext', 'SAN=dns:netmon.example', '-validity', '3650', '-keystore', T + '/stubs.p12',
                    '-storepass', 'changeit', '-storetype', 'PKCS12'], check=True)
