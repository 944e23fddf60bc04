// Android build step, run by gmavenplus at generate-sources:
// 1. each AAR's classes.jar and libs/*.jar go onto the class path (test-scope AARs onto the test class path);
// 2. each AAR's res/ is kept for aapt, with the two things Debian's aapt v1 rejects rewritten;
// 3. aapt makes R.java (the app's and each library's) and the resource package;
// 4. Robolectric is told where the manifest and the resource package are.
import java.util.zip.ZipFile

def target = new File(project.build.directory)
def classes = new File(project.build.outputDirectory)
def testClasses = new File(project.build.testOutputDirectory)
def aarRoot = new File(target, 'aar')
def rDir = new File(project.properties['r.dir'])
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def appRes = new File(project.basedir, 'src/main/res')
def resApk = new File(target, 'resources.ap_')

def unzipJar(File jar, File into, boolean all = false) {
    def zip = new ZipFile(jar)
    zip.entries().findAll { !it.directory && (all || !it.name.startsWith('META-INF/')) }.each { e ->
        def out = new File(into, e.name)
        out.parentFile.mkdirs()
        out.withOutputStream { os -> os << zip.getInputStream(e) }
    }
    zip.close()
}

def stamp = new File(aarRoot, '.done')
def resDirs = []
def packages = []
aarRoot.mkdirs()
project.artifacts.findAll { it.type == 'aar' }.sort { it.artifactId }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    def test = a.scope == 'test'
    if (!stamp.exists() || !dir.exists()) {
        dir.deleteDir()
        unzipJar(a.file, dir, true)
        def into = test ? testClasses : classes
        def jars = []
        if (new File(dir, 'classes.jar').exists()) jars << new File(dir, 'classes.jar')
        if (new File(dir, 'libs').exists()) new File(dir, 'libs').eachFileMatch(~/.*\.jar/) { jars << it }
        jars.each { unzipJar(it, into) }
        def res = new File(dir, 'res')
        if (res.exists()) {
            res.eachFileRecurse { f ->
                if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                    def t = f.text
                    def n = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                             .replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                    if (n != t) f.text = n
                }
            }
        }
    }
    if (test) return
    def res = new File(dir, 'res')
    def rtxt = new File(dir, 'R.txt')
    if (res.exists() && res.list().length > 0) resDirs << res
    if (rtxt.exists() && rtxt.length() > 0) {
        def m = new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/
        packages << m[0][1]
    }
}
stamp.text = 'unpacked'

rDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', project.properties['framework.res']]
def assets = new File(project.basedir, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
if (appRes.exists()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
def extra = packages.unique().findAll { it != 'os.imlive.floating' }
if (extra) cmd += ['--extra-packages', extra.join(':')]
cmd += ['-J', rDir.path, '-F', resApk.path]
def p = cmd.execute()
def out = new StringBuffer(), err = new StringBuffer()
p.waitForProcessOutput(out, err)
if (p.exitValue() != 0) {
    throw new RuntimeException("aapt failed:\n" + err + out)
}

def cfg = new File(testClasses, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.absolutePath}\n" +
        "android_resource_apk=${resApk.absolutePath}\n" +
        "android_custom_package=os.imlive.floating\n"
