#!/usr/bin/env python3
"""usage: android_prep.py ROOT TARGET AAR_UNPACK_DIR APP_PACKAGE
 - runs Debian's aapt v1 over ROOT/src/main/res (patched copy) + every AAR res/ against
   framework-res.apk -> target/generated-sources/r/**/R.java (app + one R per library package)
   and target/android/resources.ap_
 - unpacks test-scope AARs (target/test-aars, e.g. androidx.test:monitor) into target/test-aar-classes
   (surefire additionalClasspathElement; not target/test-classes: kotlinc misses nested classes in its own output dir)
 - writes target/test-classes/com/android/tools/test_config.properties for Robolectric
Needs: apt-get install aapt android-framework-res"""
import glob, os, re, shutil, subprocess, sys, zipfile
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from aapt1_compat import patch_res_dir

base, T, aar_dir, app_pkg = [os.path.abspath(a) for a in sys.argv[1:4]] + [sys.argv[4]]
base = os.path.join(base, 'src/main')
framework = os.environ.get('FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
if not shutil.which('aapt') or not os.path.exists(framework):
    sys.exit('aapt/framework-res missing: apt-get install aapt android-framework-res')
A = os.path.join(T, 'android')
for d in (A, os.path.join(T, 'generated-sources/r'), os.path.join(T, 'test-aar-classes')):
    shutil.rmtree(d, ignore_errors=True)
for d in (A + '/assets', T + '/generated-sources/r', T + '/test-classes/com/android/tools'):
    os.makedirs(d, exist_ok=True)

app_res = os.path.join(A, 'app-res')
shutil.copytree(os.path.join(base, 'res'), app_res)
patch_res_dir(app_res)

resdirs, pkgs = [], []
for d in sorted(glob.glob(os.path.join(aar_dir, '*'))):
    res = os.path.join(d, 'res')
    if os.path.isdir(res) and os.listdir(res):
        resdirs += ['-S', res]
        m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read())
        if m and m.group(1) != app_pkg:
            pkgs.append(m.group(1))
    if os.path.isdir(os.path.join(d, 'assets')):
        shutil.copytree(os.path.join(d, 'assets'), os.path.join(A, 'assets'), dirs_exist_ok=True)
if os.path.isdir(os.path.join(base, 'assets')):
    shutil.copytree(os.path.join(base, 'assets'), os.path.join(A, 'assets'), dirs_exist_ok=True)
manifest = os.path.join(A, 'AndroidManifest.xml')
shutil.copy(os.path.join(base, 'AndroidManifest.xml'), manifest)

# -S order = priority (first wins): app res, then libraries
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', manifest, '-I', framework, '-S', app_res] + resdirs + [
       '-A', os.path.join(A, 'assets'), '--extra-packages', ':'.join(pkgs),
       '-J', os.path.join(T, 'generated-sources/r'), '-F', os.path.join(A, 'resources.ap_'),
       '--output-text-symbols', A]
if subprocess.run(cmd).returncode:
    sys.exit('aapt failed: ' + ' '.join(cmd))

def unpack_jar_bytes(data, dest, tmp):
    with open(tmp, 'wb') as o:
        o.write(data)
    with zipfile.ZipFile(tmp) as z:
        for e in z.infolist():
            if not e.filename.endswith('/') and e.filename != 'META-INF/MANIFEST.MF':
                z.extract(e, dest)
    os.remove(tmp)

for f in sorted(glob.glob(os.path.join(T, 'test-aars', '*.aar'))):
    with zipfile.ZipFile(f) as z:
        if 'classes.jar' in z.namelist():
            unpack_jar_bytes(z.read('classes.jar'), os.path.join(T, 'test-aar-classes'), os.path.join(A, 'tmp.jar'))

with open(os.path.join(T, 'test-classes/com/android/tools/test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\n' % manifest)
    f.write('android_merged_assets=%s\n' % os.path.join(A, 'assets'))
    f.write('android_resource_apk=%s\n' % os.path.join(A, 'resources.ap_'))
    f.write('android_custom_package=%s\n' % app_pkg)
print('android_prep: %d library res dirs, R for %s + %d library packages' % (len(resdirs) // 2, app_pkg, len(pkgs)))
