#!/usr/bin/env python3
"""res-gaps.py - writes the Android resources that the Java code uses but src/main/res lacks.

Usage (from anywhere):
    python3 build/res-gaps.py            # write what is missing, print a summary
    python3 build/res-gaps.py -n         # dry run: print what would be written
    python3 build/res-gaps.py -v         # also list every layout's views and each warning
    python3 build/res-gaps.py --layout L # print the views the code needs in layout L, write nothing

It scans every .java under src/main/java and stubs/android (not target/) and
 - R.layout.X   -> res/layout/X.xml with the views its classes look up or bind (class from casts,
                   @BindView field types, *_ViewBinding classes, typed assignments; else from the id
                   prefix), plus the lists in /tmp/helpers/layouts-*.md when present;
 - R.id.X       -> res/values/ids.xml when no layout defines X;
 - R.string/color/dimen/style/array/attr/bool/integer -> values/*.xml entries;
 - R.drawable/mipmap/anim/raw/xml/menu/... -> small placeholder files;
 - numeric ids written in the code (res:///2131230813 ...) -> a placeholder each, pinned in
   values/public.xml;
 - AndroidManifest.xml: an <activity> for each Activity subclass under ui/, adapter/, utils/.

It never removes or rewrites a hand-made file or entry. A layout it wrote carries a
"res-gaps.py" marker with a hash of its body: as long as the body is unchanged, a later run may
rewrite it when the code needs other views; once edited by hand (hash differs) or with the marker
line removed, it is only ever extended: views for ids the code needs and the file lacks are
added at the end of its root (or of the root's first ViewGroup child when the root is a
ScrollView). Python 3 standard library only.
"""
import argparse
import hashlib
import os
import re
import struct
import sys
import zipfile
import xml.etree.ElementTree as ET
from collections import OrderedDict, defaultdict

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
APP_PKG = "com.welratia.cardiydealer"
SRC_DIRS = [os.path.join(ROOT, "src/main/java"), os.path.join(ROOT, "stubs/android")]
RES = os.path.join(ROOT, "src/main/res")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
AAR_RES = os.path.join(ROOT, "target/aar")
HELPER_LISTS = ["/tmp/helpers/layouts-adapters.md", "/tmp/helpers/layouts-screens.md"]
MARK = "res-gaps.py"
ANDROID_NS = "http://schemas.android.com/apk/res/android"

# Numeric resource ids written in the code (see shared/survey/E-ui-main.md section 6):
# id -> (type, name of the placeholder that holds it).
PINNED = OrderedDict([
    (2131230812, ("drawable", "default_user_avatar")),
    (2131230813, ("drawable", "default_avatar")),
    (2131231007, ("drawable", "default_goods_image")),
    (2131623951, ("mipmap", "ic_logo")),
])

WARN = []


def warn(msg):
    if msg not in WARN:
        WARN.append(msg)


# ----------------------------------------------------------------------------------------------
# Java reading
# ----------------------------------------------------------------------------------------------

def strip_comments(src):
    """Comments become spaces (positions kept). Returns (code, code_with_blank_strings)."""
    out = list(src)
    blank = list(src)
    i, n = 0, len(src)
    while i < n:
        c = src[i]
        if c == '/' and i + 1 < n and src[i + 1] == '/':
            j = src.find('\n', i)
            j = n if j < 0 else j
            for k in range(i, j):
                out[k] = blank[k] = ' '
            i = j
        elif c == '/' and i + 1 < n and src[i + 1] == '*':
            j = src.find('*/', i + 2)
            j = n if j < 0 else j + 2
            for k in range(i, j):
                if src[k] != '\n':
                    out[k] = blank[k] = ' '
            i = j
        elif c == '"' or c == "'":
            if src.startswith('"""', i):
                j = src.find('"""', i + 3)
                j = n if j < 0 else j + 3
            else:
                j = i + 1
                while j < n and src[j] != c and src[j] != '\n':
                    j += 2 if src[j] == '\\' else 1
                j += 1
            for k in range(i + 1, min(j - 1, n)):
                blank[k] = ' '
            i = j
        else:
            i += 1
    return ''.join(out), ''.join(blank)


def match_brace(blank, pos):
    depth = 0
    for i in range(pos, len(blank)):
        if blank[i] == '{':
            depth += 1
        elif blank[i] == '}':
            depth -= 1
            if depth == 0:
                return i
    return len(blank) - 1


FRAMEWORK_SIMPLE = {
    'android.view': ['View', 'ViewGroup', 'SurfaceView', 'TextureView', 'ViewStub'],
    'android.webkit': ['WebView'],
    'android.widget': ['TextView', 'EditText', 'Button', 'ImageView', 'ImageButton', 'LinearLayout',
                       'RelativeLayout', 'FrameLayout', 'ListView', 'GridView', 'ScrollView',
                       'HorizontalScrollView', 'CheckBox', 'RadioButton', 'RadioGroup', 'Spinner',
                       'ProgressBar', 'SeekBar', 'RatingBar', 'Switch', 'ToggleButton', 'TableLayout',
                       'TableRow', 'ViewFlipper', 'ExpandableListView', 'AutoCompleteTextView',
                       'CheckedTextView', 'VideoView', 'DatePicker', 'TimePicker', 'NumberPicker',
                       'AbsListView', 'AdapterView', 'CompoundButton', 'GridLayout', 'AbsSpinner',
                       'AbsSeekBar', 'ViewAnimator', 'ViewSwitcher', 'TextSwitcher', 'ImageSwitcher',
                       'MultiAutoCompleteTextView', 'Chronometer', 'TextClock', 'AbsoluteLayout',
                       'CalendarView', 'SearchView', 'TabHost', 'TabWidget', 'Toolbar'],
}
SIMPLE_TO_FQN = {}
for _p, _names in FRAMEWORK_SIMPLE.items():
    for _n in _names:
        SIMPLE_TO_FQN.setdefault(_n, _p + '.' + _n)

SUPPORT_TO_ANDROIDX = {
    'android.support.v4.view.ViewPager': 'androidx.viewpager.widget.ViewPager',
    'android.support.v7.widget.RecyclerView': 'androidx.recyclerview.widget.RecyclerView',
    'android.support.v7.widget.Toolbar': 'androidx.appcompat.widget.Toolbar',
    'android.support.v7.widget.CardView': 'androidx.cardview.widget.CardView',
    'android.support.v4.widget.SwipeRefreshLayout': 'androidx.swiperefreshlayout.widget.SwipeRefreshLayout',
    'android.support.v4.widget.NestedScrollView': 'androidx.core.widget.NestedScrollView',
    'android.support.v4.widget.DrawerLayout': 'androidx.drawerlayout.widget.DrawerLayout',
    'android.support.design.widget.TabLayout': 'com.google.android.material.tabs.TabLayout',
    'android.support.constraint.ConstraintLayout': 'androidx.constraintlayout.widget.ConstraintLayout',
}


class JClass:
    def __init__(self, fqn, binary, file, start, end, ext, outer, kind, header):
        self.fqn, self.binary, self.file = fqn, binary, file
        self.start, self.end = start, end
        self.ext_raw, self.outer, self.kind, self.header = ext, outer, kind, header
        self.ext = None
        self.abstract = 'abstract' in header


class JFile:
    def __init__(self, path):
        self.path = path
        with open(path, encoding='utf-8', errors='replace') as f:
            self.raw = f.read()
        self.code, self.blank = strip_comments(self.raw)
        m = re.search(r'^\s*package\s+([\w.]+)\s*;', self.code, re.M)
        self.pkg = m.group(1) if m else ''
        self.imports = {}
        self.wild = []
        for m in re.finditer(r'^\s*import\s+(static\s+)?([\w.]+)(\.\*)?\s*;', self.code, re.M):
            if m.group(1):
                continue
            if m.group(3):
                self.wild.append(m.group(2))
            else:
                self.imports[m.group(2).rsplit('.', 1)[-1]] = m.group(2)
        self.classes = []
        self.uses_app_r = (self.pkg.startswith(APP_PKG) and 'android.R' not in self.imports.values()) or \
            self.imports.get('R') == APP_PKG + '.R'
        if self.imports.get('R') and self.imports.get('R') != APP_PKG + '.R':
            self.uses_app_r = False

    def innermost(self, pos):
        best = None
        for c in self.classes:
            if c.start <= pos <= c.end and (best is None or c.start > best.start):
                best = c
        return best


CLASS_RE = re.compile(r'((?:(?:public|private|protected|static|final|abstract)\s+)*)(class|interface|enum)\s+(\w+)'
                      r'(?:\s*<[^{]*?>)?(?:\s+extends\s+([\w.]+)(?:\s*<[^{]*?>)?)?[^{;]*\{')


def scan_classes(jf):
    found = []
    for m in CLASS_RE.finditer(jf.blank):
        ob = jf.blank.find('{', m.end() - 1)
        end = match_brace(jf.blank, ob)
        found.append((m.start(), end, m.group(3), m.group(4), m.group(2), m.group(1) or ''))
    found.sort()
    stack = []
    for start, end, name, ext, kind, mods in found:
        while stack and not (stack[-1].start <= start <= stack[-1].end):
            stack.pop()
        outer = stack[-1] if stack else None
        if outer:
            fqn, binary = outer.fqn + '.' + name, outer.binary + '$' + name
        else:
            fqn = (jf.pkg + '.' if jf.pkg else '') + name
            binary = fqn
        c = JClass(fqn, binary, jf, start, end, ext, outer, kind, mods)
        jf.classes.append(c)
        stack.append(c)


class World:
    def __init__(self):
        self.files = []
        self.classes = {}       # fqn -> JClass
        self.by_simple = defaultdict(list)
        self.jars = None
        self.cls_cache = {}

    def load(self):
        for d in SRC_DIRS:
            if not os.path.isdir(d):
                continue
            for dp, dn, fn in os.walk(d):
                for f in sorted(fn):
                    if f.endswith('.java'):
                        jf = JFile(os.path.join(dp, f))
                        scan_classes(jf)
                        self.files.append(jf)
                        for c in jf.classes:
                            self.classes[c.fqn] = c
                            self.by_simple[c.fqn.rsplit('.', 1)[-1]].append(c)
        for c in self.classes.values():
            if c.ext_raw:
                c.ext = self.resolve(c.file, c.ext_raw, c)

    def resolve(self, jf, name, ctx=None):
        """Fully qualified name of a type written in jf."""
        name = re.sub(r'<.*', '', name).strip()
        if not name:
            return None
        if '.' in name:
            head, rest = name.split('.', 1)
            if head[0].isupper():
                base = self.resolve(jf, head, ctx)
                return (base or head) + '.' + rest
            return SUPPORT_TO_ANDROIDX.get(name, name)
        # inner classes visible from ctx
        c = ctx
        while c is not None:
            if c.fqn + '.' + name in self.classes:
                return c.fqn + '.' + name
            c = c.outer
        for c in jf.classes:
            if c.fqn.endswith('.' + name) and c.file is jf:
                return c.fqn
        if name in jf.imports:
            q = jf.imports[name]
            return SUPPORT_TO_ANDROIDX.get(q, q)
        if jf.pkg and jf.pkg + '.' + name in self.classes:
            return jf.pkg + '.' + name
        for w in jf.wild:
            if w + '.' + name in self.classes:
                return w + '.' + name
            if w in FRAMEWORK_SIMPLE and name in FRAMEWORK_SIMPLE[w]:
                return w + '.' + name
            if self.class_file(w + '.' + name):
                return w + '.' + name
        if name in ('Toolbar',) and 'androidx.appcompat.widget.Toolbar' in jf.imports.values():
            return 'androidx.appcompat.widget.Toolbar'
        if name in SIMPLE_TO_FQN:
            return SIMPLE_TO_FQN[name]
        return name

    # --- class files (AAR classes unzipped into target/classes, jars of the class path) ---
    def class_file(self, fqn):
        if fqn in self.cls_cache:
            return self.cls_cache[fqn]
        res = None
        cands = [fqn.replace('.', '/')]
        parts = fqn.split('.')
        for i in range(len(parts) - 1, 0, -1):   # Outer.Inner -> Outer$Inner
            if parts[i - 1][:1].isupper():
                cands.append('/'.join(parts[:i]) + '$' + '$'.join(parts[i:]))
        for rel in cands:
            p = os.path.join(ROOT, 'target/classes', rel + '.class')
            if os.path.isfile(p):
                with open(p, 'rb') as f:
                    res = parse_classfile(f.read())
                break
            if self.jars is None:
                self.jars = []
                for cp in ('/tmp/cp.txt', '/tmp/helpers/cp.txt'):
                    if os.path.isfile(cp):
                        with open(cp) as f:
                            for j in f.read().strip().split(':'):
                                if j.endswith('.jar') and os.path.isfile(j):
                                    try:
                                        self.jars.append(zipfile.ZipFile(j))
                                    except Exception:
                                        pass
                        break
            for z in self.jars:
                try:
                    data = z.read(rel + '.class')
                except KeyError:
                    continue
                res = parse_classfile(data)
                break
            if res:
                break
        self.cls_cache[fqn] = res
        return res

    def superclass(self, fqn):
        c = self.classes.get(fqn)
        if c is not None:
            return c.ext or ('java.lang.Object' if c.kind == 'class' else None)
        cf = self.class_file(fqn)
        return cf['super'] if cf else None

    def ancestors(self, fqn):
        out, seen = [fqn], {fqn}
        cur = fqn
        while True:
            s = self.superclass(cur)
            if not s or s in seen:
                break
            out.append(s)
            seen.add(s)
            cur = s
        return out

    def is_view(self, fqn):
        return 'android.view.View' in self.ancestors(fqn)

    def is_a(self, fqn, base):
        return base in self.ancestors(fqn)

    def exists(self, fqn):
        return fqn in self.classes or self.class_file(fqn) is not None

    def inflatable(self, fqn):
        """(ok, why) - a class a layout may name: a concrete View with (Context, AttributeSet)."""
        c = self.classes.get(fqn)
        if c is not None:
            if c.kind != 'class' or c.abstract:
                return False, 'abstract or interface'
            body = c.file.code[c.start:c.end]
            simple = fqn.rsplit('.', 1)[-1]
            if re.search(r'\b' + re.escape(simple) + r'\s*\(\s*(?:final\s+|@[\w.]+\s+)*Context\s+\w+\s*,\s*(?:final\s+|@[\w.]+\s+)*AttributeSet\s+\w+\s*\)', body):
                return True, ''
            return False, 'no (Context, AttributeSet) constructor'
        cf = self.class_file(fqn)
        if cf is None:
            return False, 'class not found'
        if cf['abstract'] or cf['interface']:
            return False, 'abstract or interface'
        if not cf['ctx_attrs']:
            return False, 'no (Context, AttributeSet) constructor'
        return True, ''


def parse_classfile(data):
    try:
        if data[:4] != b'\xca\xfe\xba\xbe':
            return None
        n = struct.unpack('>H', data[8:10])[0]
        pos = 10
        pool = [None] * n
        i = 1
        while i < n:
            tag = data[pos]
            if tag == 1:
                ln = struct.unpack('>H', data[pos + 1:pos + 3])[0]
                pool[i] = data[pos + 3:pos + 3 + ln].decode('utf-8', 'replace')
                pos += 3 + ln
            elif tag in (7, 8, 16, 19, 20):
                pool[i] = ('ref', struct.unpack('>H', data[pos + 1:pos + 3])[0])
                pos += 3
            elif tag == 15:
                pos += 4
            elif tag in (3, 4, 9, 10, 11, 12, 17, 18):
                pos += 5
            elif tag in (5, 6):
                pos += 9
                i += 1
            else:
                return None
            i += 1
        flags, this_c, super_c = struct.unpack('>HHH', data[pos:pos + 6])
        pos += 6

        def cname(idx):
            if not idx:
                return None
            e = pool[idx]
            return pool[e[1]].replace('/', '.').replace('$', '.')
        ic = struct.unpack('>H', data[pos:pos + 2])[0]
        pos += 2 + 2 * ic
        fc = struct.unpack('>H', data[pos:pos + 2])[0]
        pos += 2
        for _ in range(fc):
            pos += 6
            ac = struct.unpack('>H', data[pos:pos + 2])[0]
            pos += 2
            for _ in range(ac):
                ln = struct.unpack('>I', data[pos + 2:pos + 6])[0]
                pos += 6 + ln
        mc = struct.unpack('>H', data[pos:pos + 2])[0]
        pos += 2
        ctx_attrs = False
        for _ in range(mc):
            mf, mn, md = struct.unpack('>HHH', data[pos:pos + 6])
            pos += 6
            if pool[mn] == '<init>' and pool[md] == '(Landroid/content/Context;Landroid/util/AttributeSet;)V' and (mf & 1):
                ctx_attrs = True
            ac = struct.unpack('>H', data[pos:pos + 2])[0]
            pos += 2
            for _ in range(ac):
                ln = struct.unpack('>I', data[pos + 2:pos + 6])[0]
                pos += 6 + ln
        return {'super': cname(super_c), 'abstract': bool(flags & 0x400), 'interface': bool(flags & 0x200),
                'ctx_attrs': ctx_attrs}
    except Exception:
        return None


# ----------------------------------------------------------------------------------------------
# Which layout holds which ids, with which view classes
# ----------------------------------------------------------------------------------------------

R_RE = re.compile(r'(?<![\w.])(?:' + re.escape(APP_PKG) + r'\.)?R\.(\w+)\.(\w+)')


class Needs:
    def __init__(self):
        self.refs = defaultdict(OrderedDict)         # type -> name -> first (file, pos)
        self.layout_ids = defaultdict(OrderedDict)   # layout -> id -> set(types)
        self.layout_users = defaultdict(set)         # layout -> class names
        self.screen_layouts = set()                  # content of an Activity/Fragment
        self.class_ids = defaultdict(OrderedDict)    # class fqn -> id -> set(types)
        self.class_content = defaultdict(list)       # class fqn -> layouts
        self.class_fallback = {}                     # class fqn -> layout (nearest inflate)
        self.numeric = set()
        self.string_hints = {}                       # string name -> text the code compares


def add_type(d, key, t):
    s = d.setdefault(key, set())
    if t:
        s.add(t)


def collect(world):
    nd = Needs()
    for jf in world.files:
        if jf.path.startswith(os.path.join(ROOT, 'target')):
            continue
        code = jf.code
        for m in re.finditer(r'res:///(\d{6,})', jf.code):
            nd.numeric.add(int(m.group(1)))
        if not jf.uses_app_r:
            continue
        refs = []
        for m in R_RE.finditer(code):
            if m.group(1) == 'styleable':
                continue
            nd.refs[m.group(1)].setdefault(m.group(2), (jf.path, m.start()))
            refs.append((m.start(), m.group(1), m.group(2), m))
        if not refs:
            continue
        layout_refs = [(p, n, m) for p, t, n, m in refs if t == 'layout']
        for p, n, m in layout_refs:
            c = jf.innermost(p)
            nd.layout_users[n].add((c.fqn if c else jf.path).rsplit('.', 1)[-1])
        # variables holding an inflated layout / a dialog with a content layout
        var_layouts = []
        for m in re.finditer(r'(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?[^;=]*?\binflate\s*\([^;]*?R\.layout\.(\w+)', code):
            var_layouts.append((m.start(), m.group(1), m.group(2)))
        for m in re.finditer(r'(\w+)\s*\.\s*setContentView\s*\(\s*R\.layout\.(\w+)', code):
            var_layouts.append((m.start(), m.group(1), m.group(2)))
        # content layouts of classes
        for m in re.finditer(r'(?<![\w.])(?:this\s*\.\s*|getDialog\(\)\s*\.\s*)?setContentView\s*\(\s*R\.layout\.(\w+)', code):
            if re.search(r'\w\s*\.\s*$', code[max(0, m.start() - 3):m.start()]) and not code[m.start():].startswith(('this', 'getDialog')):
                continue
            c = jf.innermost(m.start())
            if c:
                nd.class_content[c.fqn].append(m.group(1))
        for m in re.finditer(r'return\s+R\.layout\.(\w+)\s*;', code):
            c = jf.innermost(m.start())
            if c:
                nd.class_content[c.fqn].append(m.group(1))
        for m in re.finditer(r'\binflate\s*\(\s*(?:[\w.()]+\s*,\s*)?R\.layout\.(\w+)\s*,\s*(this|true|\w+\s*,\s*true)', code):
            c = jf.innermost(m.start())
            if c and world.is_view(c.fqn):
                nd.class_content[c.fqn].append(m.group(1))
        for m in re.finditer(r'onCreateView\s*\([^)]*\)\s*\{', code):
            end = match_brace(jf.blank, m.end() - 1)
            mm = re.search(r'inflate\s*\(\s*R\.layout\.(\w+)', code[m.end():end])
            c = jf.innermost(m.start())
            if mm and c:
                nd.class_content[c.fqn].append(mm.group(1))

        def nearest_layout(pos, quick=False):
            best = None
            for p, n, m in layout_refs:
                if quick and not re.search(r'(Adapter\s*(<[^>]*>)?\s*\([^;]*$)', code[max(0, p - 200):p]):
                    continue
                if p < pos:
                    best = n
            if best is None and not quick:
                for p, n, m in layout_refs:
                    if p > pos:
                        return n
            return best

        def var_layout(var, pos):
            best = None
            for p, v, n in var_layouts:
                if v == var and p < pos:
                    best = n
            if best is None:
                for p, v, n in var_layouts:
                    if v == var:
                        return n
            return best

        fields = {}
        for m in re.finditer(r'(?:^|[;{}]\s*|\n\s*)(?:(?:private|public|protected|static|final|transient|volatile)\s+)*'
                             r'([A-Z][\w.]*(?:<[^;=()]*?>)?)\s+(\w+)\s*[;=]', code):
            fields.setdefault(m.group(2), m.group(1))

        is_binding = jf.path.endswith('_ViewBinding.java')
        target_cls = None
        if is_binding:
            m = re.search(r'private\s+([\w.]+)\s+target\s*;', code)
            if m:
                target_cls = world.resolve(jf, m.group(1), jf.classes[0] if jf.classes else None)

        for pos, typ, name, m in refs:
            if typ == 'string':
                mm = re.match(r'\s*\)\s*\)?\s*\.\s*(?:equals|equalsIgnoreCase)\s*\(\s*"([^"]*)"', code[m.end():m.end() + 80])
                if mm:
                    nd.string_hints.setdefault(name, mm.group(1))
                continue
            if typ != 'id':
                continue
            after = code[m.end():m.end() + 160]
            before = code[max(0, pos - 240):pos]
            cls = jf.innermost(pos)
            ctx = cls
            t = None
            # @BindView
            if re.search(r'@BindView\s*\(\s*$', before):
                mm = re.match(r'\s*\)\s*(?:@\w+\s+)*(?:(?:public|private|protected|static|final)\s+)*([\w.]+)(?:<[^>]*>)?\s+\w+\s*;', after)
                if mm:
                    t = world.resolve(jf, mm.group(1), ctx)
                if cls:
                    add_type(nd.class_ids[cls.fqn], name, t)
                continue
            if is_binding and re.search(r'Utils\s*\.\s*(findRequiredViewAsType|findRequiredView|findOptionalViewAsType|castView)\s*\(\s*\w+\s*,\s*$', before):
                mm = re.match(r'\s*,\s*"[^"]*"\s*,\s*([\w.]+)\.class', after)
                if mm:
                    t = world.resolve(jf, mm.group(1), ctx)
                if target_cls:
                    add_type(nd.class_ids[target_cls], name, t)
                continue
            mf = re.search(r'(?:\(\s*([\w.]+)\s*\)\s*)?((?:[\w$]+(?:\(\s*\w*\s*\))?\s*\.\s*)*)(?:<\s*([\w.]+)\s*>\s*)?findViewById\s*\(\s*$', before)
            mh = re.search(r'(?:\(\s*([\w.]+)\s*\)\s*)?\b(\w+)\s*\.\s*(setText|setTextColor|getView|setImageUrl|setImageResource|setImageBitmap|setVisible|setChecked|setOnClickListener|setBackgroundRes|setTag|setImageDrawable|setRating|setProgress|setTypeface|linkify)\s*\(\s*$', before)
            if mf:
                cast, recv, gen = mf.group(1), (mf.group(2) or '').replace(' ', ''), mf.group(3)
                t = cast or gen
                if not t:
                    ma = re.search(r'(?:([\w.]+)(?:<[^>]*>)?\s+)?(\w+)\s*=\s*$', before[:mf.start()])
                    if ma:
                        t = ma.group(1) if ma.group(1) and ma.group(1) not in ('return', 'new') else fields.get(ma.group(2))
                t = world.resolve(jf, t, ctx) if t else None
                recv = recv.rstrip('.')
                simple_recv = recv.split('.')[-1] if recv else ''
                if not recv or recv in ('this', 'getWindow()', 'getActivity()', 'requireActivity()', 'activity',
                                        'mActivity', 'getView()', 'requireView()', 'getDialog()', 'window',
                                        'getWindow().getDecorView()'):
                    if cls:
                        add_type(nd.class_ids[cls.fqn], name, t)
                    continue
                lay = var_layout(simple_recv, pos) if re.match(r'^\w+$', recv) else None
                if lay is None and simple_recv in fields and cls and simple_recv in ('mDialog', 'dialog'):
                    lay = None
                if lay is None:
                    lay = nearest_layout(pos)
                if lay:
                    add_type(nd.layout_ids[lay], name, t)
                elif cls:
                    add_type(nd.class_ids[cls.fqn], name, t)
                continue
            if mh and mh.group(2) in ('helper', 'holder', 'baseAdapterHelper', 'h', 'viewHolder') and \
                    not re.match(r'\s*\)\s*\.\s*findViewById', after):
                meth = mh.group(3)
                if meth.startswith(('setText', 'linkify', 'setTypeface')):
                    t = 'android.widget.TextView'
                elif meth.startswith(('setImage',)):
                    t = 'android.widget.ImageView'
                elif meth == 'setChecked':
                    t = 'android.widget.CheckBox'
                elif meth == 'setRating':
                    t = 'android.widget.RatingBar'
                elif meth == 'setProgress':
                    t = 'android.widget.ProgressBar'
                elif meth == 'getView':
                    t = mh.group(1)
                    if not t:
                        ma = re.search(r'([\w.]+)(?:<[^>]*>)?\s+\w+\s*=\s*$', before[:mh.start()])
                        if ma and ma.group(1) not in ('return', 'new'):
                            t = ma.group(1)
                    t = world.resolve(jf, t, ctx) if t else None
                lay = nearest_layout(pos, quick=True) or nearest_layout(pos)
                if lay:
                    add_type(nd.layout_ids[lay], name, t)
                continue
        # classes whose content layout is not known: nearest inflated layout
        for c in jf.classes:
            if c.fqn in nd.class_ids and not nd.class_content.get(c.fqn):
                simple = c.fqn.rsplit('.', 1)[-1]
                lay = None
                for mm in re.finditer(r'R\.layout\.(\w+)', code):
                    nxt = re.search(r'new\s+' + simple + r'\s*\(', code[mm.end():mm.end() + 600])
                    if nxt and not re.search(r'R\.layout\.', code[mm.end():mm.end() + nxt.start()]):
                        lay = mm.group(1)
                if lay is None and c.outer is not None:
                    lay = nearest_layout(c.start)
                if lay:
                    nd.class_fallback[c.fqn] = lay
    # mark screen layouts
    for fqn, lays in nd.class_content.items():
        if world.is_a(fqn, 'android.app.Activity') or world.is_a(fqn, 'androidx.fragment.app.Fragment') or \
                world.is_a(fqn, 'android.app.Fragment'):
            nd.screen_layouts.update(lays)
    # class ids -> layouts (own content, else the nearest superclass's, else the fallback);
    # each class's content layouts also get the ids of its superclasses (base screens bind
    # refresh / ll_empty / tv_empty for their subclasses)
    for fqn in list(world.classes):
        lays = []
        for a in world.ancestors(fqn):
            if nd.class_content.get(a):
                lays = nd.class_content[a]
                break
        if not lays and fqn in nd.class_fallback:
            lays = [nd.class_fallback[fqn]]
        if not lays:
            continue
        for a in world.ancestors(fqn):
            for idn, ts in nd.class_ids.get(a, {}).items():
                for lay in lays:
                    for t in ts or [None]:
                        add_type(nd.layout_ids[lay], idn, t)
    for fqn, lays in nd.class_content.items():
        for lay in lays:
            nd.layout_users[lay].add(fqn.rsplit('.', 1)[-1])
    # lists written by other helpers, one layout a line:
    #   "item_x (users; notes): id ViewClass (notes), id ViewClass ..." (or "id:Class")
    known_ids = nd.refs.get('id', {})
    for path in HELPER_LISTS:
        if not os.path.isfile(path):
            continue
        with open(path, encoding='utf-8', errors='replace') as f:
            for line in f:
                mm = re.match(r'\s*(?:[-*]\s*)?`?(?:R\.layout\.)?([a-z][a-z0-9_]*)`?\s*(?:\(|->|→|:)', line)
                if not mm or mm.group(1) not in nd.refs.get('layout', {}):
                    continue
                lay = mm.group(1)
                rest = line[mm.end():]
                depth, body = 0, []
                for ch in rest:       # drop the (notes)
                    if ch == '(':
                        depth += 1
                    elif ch == ')':
                        depth = max(0, depth - 1)
                    elif depth == 0:
                        body.append(ch)
                body = ''.join(body)
                for p in re.finditer(r'\b([a-zA-Z]\w*)\s*(?::\s*|\s+)`?([A-Z][\w.]*)`?', body):
                    idn, t = p.group(1), p.group(2)
                    if idn not in known_ids:
                        continue
                    fq = t if '.' in t else SIMPLE_TO_FQN.get(t)
                    if fq is None:
                        if t == 'SimpleDraweeView':
                            fq = 'com.facebook.drawee.view.SimpleDraweeView'
                        elif t == 'RecyclerView':
                            fq = 'androidx.recyclerview.widget.RecyclerView'
                        elif t == 'ViewPager':
                            fq = 'androidx.viewpager.widget.ViewPager'
                        else:
                            cands = world.by_simple.get(t)
                            fq = cands[0].fqn if cands else None
                    if fq:
                        add_type(nd.layout_ids[lay], idn, fq)
    return nd


# ----------------------------------------------------------------------------------------------
# View class choice
# ----------------------------------------------------------------------------------------------

ABSTRACT_TO_CONCRETE = {
    'android.view.ViewGroup': 'android.widget.LinearLayout',
    'android.widget.AbsListView': 'android.widget.ListView',
    'android.widget.AdapterView': 'android.widget.ListView',
    'android.widget.CompoundButton': 'android.widget.CheckBox',
    'android.widget.AbsSeekBar': 'android.widget.SeekBar',
    'android.widget.AbsSpinner': 'android.widget.Spinner',
    'android.widget.ViewAnimator': 'android.widget.ViewFlipper',
}


def default_class(idn):
    n = idn.lower()
    if n.startswith(('tv_', 'tv', 'text', 'txt')) and not n.startswith('tvs'):
        return 'android.widget.TextView'
    if n.startswith(('iv_', 'img_', 'iv', 'img')):
        return 'android.widget.ImageView'
    if n.startswith(('ll_', 'll')):
        return 'android.widget.LinearLayout'
    if n.startswith(('rl_', 'rl')):
        return 'android.widget.RelativeLayout'
    if n.startswith(('et_', 'et')):
        return 'android.widget.EditText'
    if n.startswith(('btn_', 'bt_', 'btn')):
        return 'android.widget.Button'
    if n.startswith('rb_'):
        return 'android.widget.RadioButton'
    if n.startswith('rg_'):
        return 'android.widget.RadioGroup'
    if n.startswith('cb_'):
        return 'android.widget.CheckBox'
    return 'android.view.View'


def choose_class(world, idn, types, layout):
    ts = [t for t in types if t and t not in ('View', 'android.view.View', 'java.lang.Object')]
    ts = list(OrderedDict.fromkeys(ts))
    if not ts:
        if types and any(t == 'android.view.View' for t in types):
            d = default_class(idn)
            return d
        return default_class(idn)
    # most specific: one that is a subclass of all others
    best = None
    for t in ts:
        anc = world.ancestors(t)
        if all(o in anc for o in ts):
            best = t
            break
    if best is None:
        warn('layout %s: id %s has classes that do not fit one view: %s' % (layout, idn, ', '.join(sorted(ts))))
        # prefer one that exists and inflates
        ts.sort(key=lambda t: (not world.inflatable(t)[0], -len(world.ancestors(t))))
        best = ts[0]
    if best in ABSTRACT_TO_CONCRETE:
        best = ABSTRACT_TO_CONCRETE[best]
    if best.startswith('android.support.'):
        best = SUPPORT_TO_ANDROIDX.get(best, best)
    ok, why = world.inflatable(best)
    if not ok:
        if why == 'abstract or interface' and best in world.classes:
            # an interface or abstract class of the app: any concrete app subclass
            for c in world.classes.values():
                if c.ext == best and world.inflatable(c.fqn)[0]:
                    return c.fqn
        warn('layout %s: id %s uses %s (%s)' % (layout, idn, best, why))
    return best


# ----------------------------------------------------------------------------------------------
# Layout writing
# ----------------------------------------------------------------------------------------------

WORDS = {
    'login': '登录', 'phone': '手机号', 'pass': '密码', 'password': '密码', 'name': '姓名', 'sex': '性别',
    'job': '职位', 'content': '内容', 'detail': '详情', 'title': '标题', 'time': '时间', 'date': '日期',
    'price': '价格', 'money': '金额', 'cancel': '取消', 'submit': '提交', 'sure': '确定', 'ok': '确定',
    'confirm': '确认', 'save': '保存', 'back': '返回', 'search': '搜索', 'status': '状态', 'state': '状态',
    'address': '地址', 'avatar': '头像', 'username': '用户名', 'agreement': '用户协议', 'setting': '设置',
    'about': '关于', 'version': '版本', 'logout': '退出登录', 'exit': '退出', 'empty': '暂无数据',
    'count': '数量', 'num': '数量', 'number': '数量', 'total': '合计', 'remark': '备注', 'car': '车辆',
    'order': '订单', 'coupon': '优惠券', 'comment': '评价', 'reply': '回复', 'type': '类型', 'more': '更多',
    'all': '全部', 'camera': '拍照', 'album': '相册', 'share': '分享', 'edit': '编辑', 'add': '添加',
    'delete': '删除', 'del': '删除', 'next': '下一步', 'pay': '支付', 'finish': '完成', 'call': '拨打',
    'store': '门店', 'shop': '门店', 'goods': '商品', 'level': '等级', 'score': '评分', 'year': '年',
    'month': '月', 'day': '日', 'week': '周', 'today': '今日', 'start': '开始', 'end': '结束', 'tel': '电话',
    'mobile': '手机', 'code': '验证码', 'desc': '描述', 'question': '问题', 'answer': '回答', 'collect': '收藏',
    'target': '目标', 'record': '记录', 'pending': '待审核', 'pass2': '通过', 'no_pass': '未通过',
    'refresh': '刷新', 'select': '选择', 'change': '修改', 'update': '更新', 'customer': '客户',
    'custom': '客户', 'group': '分组', 'info': '信息', 'hint': '提示', 'tip': '提示', 'qq': 'QQ',
    'article': '文章', 'lexiang': '会员乐享', 'store_name': '门店名称', 'defaultcar': '默认车辆', 'intro': '简介',
    'news': '消息', 'unbind': '解绑审核', 'mycollect': '我的收藏', 'activity': '活动', 'yijian': '意见反馈',
    'update_userinfo': '个人信息', 'tiaoxing': '条形图', 'bingtu': '饼图', 'chexing': '车型', 'renyuan': '人员',
    'zhuangtai': '状态', 'duibi': '对比', 'jine': '金额', 'shuliang': '数量', 'duringtime': '时间段',
    'wechat': '微信', 'moments': '朋友圈', 'reservation': '预约', 'follow_up': '跟进', 'failure': '失败',
}


def label_for(idn):
    n = re.sub(r'^(tv|txt|text|btn|bt|et|cb|rb|tb|sw)_?', '', idn, flags=re.I) or idn
    if n in WORDS:
        return WORDS[n]
    parts = [p for p in re.split(r'_|(?<=[a-z])(?=[A-Z])', n) if p]
    for p in reversed(parts):
        if p.lower() in WORDS:
            return WORDS[p.lower()]
    return ''


def xml_tag(fqn):
    for pkg in ('android.widget.', 'android.webkit.'):
        if fqn.startswith(pkg) and '.' not in fqn[len(pkg):]:
            return fqn[len(pkg):]
    if fqn in ('android.view.View', 'android.view.ViewStub', 'android.view.SurfaceView', 'android.view.TextureView'):
        return fqn.rsplit('.', 1)[-1]
    return fqn


def world_of(n):
    return n.world


class Node:
    def __init__(self, idn, cls, world):
        self.world = world
        self.id, self.cls = idn, cls
        self.children = []
        anc = world.ancestors(cls) if cls else []
        self.anc = anc
        self.group = 'android.view.ViewGroup' in anc
        self.is_list = any(a in anc for a in ('android.widget.AbsListView', 'androidx.recyclerview.widget.RecyclerView'))
        self.is_pager = any(a in anc for a in ('androidx.viewpager.widget.ViewPager', 'androidx.viewpager2.widget.ViewPager2'))
        self.is_scroll = any(a in anc for a in ('android.widget.ScrollView', 'androidx.core.widget.NestedScrollView',
                                                'android.widget.HorizontalScrollView'))
        self.is_text = 'android.widget.TextView' in anc
        self.is_edit = 'android.widget.EditText' in anc
        self.is_button = 'android.widget.Button' in anc
        self.is_compound = 'android.widget.CompoundButton' in anc
        self.is_image = 'android.widget.ImageView' in anc
        self.is_web = 'android.webkit.WebView' in anc
        self.is_radiogroup = 'android.widget.RadioGroup' in anc
        self.is_relative = 'android.widget.RelativeLayout' in anc
        self.is_linear = 'android.widget.LinearLayout' in anc
        self.is_frame = 'android.widget.FrameLayout' in anc
        self.is_toolbar = cls in ('androidx.appcompat.widget.Toolbar', 'android.widget.Toolbar')
        self.is_refresh = 'SmartRefreshLayout' in cls or 'SwipeRefreshLayout' in cls or 'PullToRefresh' in cls
        self.is_chart = bool(re.search(r'Chart', cls)) and not self.group
        self.attrs = OrderedDict()
        self.weight = False
        self.big = self.is_list or self.is_pager or self.is_web or self.is_refresh or self.is_scroll or \
            (self.is_chart and not self.is_text)


def keyof(idn):
    n = re.sub(r'^(ll|rl|lay|layout|fl|cl|ly|view|line)_', '', idn)
    return n


def build_tree(world, lay, ids, screen):
    nodes = OrderedDict((i, Node(i, c, world)) for i, c in ids.items())
    root_children = []
    placed = set()
    has_toolbar_ids = [i for i in nodes if i == 'toolbar' or i.startswith('toolbar_')]
    # a toolbar holds toolbar_* (and the title box ll_title with iv_arrow)
    bar = None
    if has_toolbar_ids:
        if 'toolbar' in nodes:
            bar = nodes['toolbar']
        else:
            bar = Node(None, 'android.widget.LinearLayout', world)
        inner = Node(None, 'android.widget.LinearLayout', world)
        inner.attrs['android:orientation'] = 'horizontal'
        inner.attrs['android:gravity'] = 'center_vertical'
        inner.horizontal = True
        bar.children = [inner]
        for i in ['toolbar_left', 'll_title', 'toolbar_right_text', 'toolbar_right_img'] + has_toolbar_ids:
            if i in nodes and i not in placed and i != 'toolbar':
                inner.children.append(nodes[i])
                placed.add(i)
        if 'll_title' in nodes:
            for i in ('toolbar_title', 'iv_arrow'):
                if i in nodes and nodes[i] in inner.children:
                    inner.children.remove(nodes[i])
                    nodes['ll_title'].children.append(nodes[i])
            nodes['ll_title'].weight = True
        elif 'iv_arrow' in nodes and 'iv_arrow' not in placed:
            inner.children.append(nodes['iv_arrow'])
            placed.add('iv_arrow')
        if 'toolbar_title' in nodes and 'll_title' not in nodes:
            nodes['toolbar_title'].weight = True
        placed.add('toolbar')
        root_children.append(bar)
    # old-version head bar: btnBack, textHeadTitle, head_*
    head_ids = [i for i in nodes if i in ('btnBack', 'textHeadTitle', 'headTitle') or i.startswith('head_')]
    if head_ids and not bar:
        hb = Node(None, 'android.widget.LinearLayout', world)
        hb.attrs['android:orientation'] = 'horizontal'
        hb.attrs['android:gravity'] = 'center_vertical'
        hb.attrs['android:background'] = '@color/res_gaps_primary'
        hb.horizontal = True
        for i in head_ids:
            if not nodes[i].group:
                hb.children.append(nodes[i])
                placed.add(i)
        for i in ('textHeadTitle', 'headTitle'):
            if i in nodes:
                nodes[i].weight = True
        root_children.append(hb)
    # radio buttons into a radio group
    groups = [n for n in nodes.values() if n.is_radiogroup]
    for n in nodes.values():
        if 'android.widget.RadioButton' in n.anc and groups and n.id not in placed:
            g = groups[0]
            for gg in groups:
                if keyof(gg.id).split('_')[0] and n.id.split('_', 1)[-1].startswith(keyof(gg.id).split('_')[0]):
                    g = gg
            g.children.append(n)
            placed.add(n.id)
    # refresh wraps the list; the empty view sits beside it
    refresh = next((n for n in nodes.values() if n.is_refresh and n.id not in placed), None)
    list_node = None
    if refresh:
        lists = [n for n in nodes.values() if (n.is_list or n.is_scroll) and n.id not in placed]
        pref = [n for n in lists if n.id in ('listView', 'recyclerView', 'recycler', 'list', 'rv_list', 'lv')]
        list_node = (pref or lists or [None])[0]
        if list_node:
            refresh.children.append(list_node)
            placed.add(list_node.id)
    for n in nodes.values():
        if re.search(r'TabStrip|TabLayout', n.cls) and not n.children:
            # a tab strip's tabs: the numbered text views (tv1, tv2 ...)
            n.big = False
            n.horizontal = True
            for m in nodes.values():
                if m.id not in placed and m.is_text and re.match(r'(tv|tab)_?\d+$', m.id or ''):
                    m.weight = True
                    m.attrs['android:gravity'] = 'center'
                    n.children.append(m)
                    placed.add(m.id)
    for n in nodes.values():
        if n.is_scroll and not n.children and n.id not in placed and not n.is_refresh:
            inner = [m for m in nodes.values() if m.is_list and m.id not in placed and m is not n]
            if inner:
                inner[0].nested = True
                inner[0].big = False
                n.children.append(inner[0])
                placed.add(inner[0].id)
    # view groups hold the views whose names share their key (ll_sex holds tv_sex)
    gnodes = [n for n in nodes.values() if n.group and not n.is_list and not n.is_pager and not n.is_refresh
              and not n.is_radiogroup and n.id not in ('main',) and n is not bar and not n.is_toolbar
              and n.id not in ('ll_empty',)]
    for n in nodes.values():
        if n.id in placed or n.group or n.big:
            continue
        nk = n.id.split('_', 1)[-1] if '_' in n.id else None
        if not nk:
            continue
        for g in gnodes:
            gk = keyof(g.id)
            if g.id != n.id and gk and (nk == gk or nk.startswith(gk + '_')) and g.id not in placed:
                g.children.append(n)
                placed.add(n.id)
                break
    if 'll_empty' in nodes:
        for i in ('tv_empty', 'iv_empty', 'img_empty'):
            if i in nodes and i not in placed:
                nodes['ll_empty'].children.append(nodes[i])
                placed.add(i)
    # TabbarActivity-style fragment containers main_ll_N stacked in one frame, tabs below
    containers = [n for n in nodes.values() if re.match(r'main_ll_\d+$', n.id or '')]
    body = []
    if refresh:
        frame = Node(None, 'android.widget.FrameLayout', world)
        frame.weight = True
        frame.children.append(refresh)
        placed.add(refresh.id)
        if 'll_empty' in nodes:
            frame.children.append(nodes['ll_empty'])
            placed.add('ll_empty')
            nodes['ll_empty'].attrs['android:visibility'] = 'gone'
            nodes['ll_empty'].center = True
        refresh.fill = True
        if list_node:
            list_node.fill = True
        body.append(frame)
    if containers:
        frame = Node(None, 'android.widget.FrameLayout', world)
        frame.weight = True
        for c in containers:
            c.fill = True
            frame.children.append(c)
            placed.add(c.id)
        body.append(frame)
    rest = [n for n in nodes.values() if n.id not in placed and n is not bar]
    if refresh and [n for n in rest if not n.is_radiogroup]:
        # the refresh scrolls the whole page: a scroll view with every other view (and the list)
        sv = Node(None, 'androidx.core.widget.NestedScrollView', world)
        sv.fill = True
        col = Node(None, 'android.widget.LinearLayout', world)
        col.attrs['android:orientation'] = 'vertical'
        col.column = True
        col.children = [n for n in rest if not n.is_radiogroup] + refresh.children
        for c in col.children:
            if c.big:
                c.big = False
                c.nested = True
        if 'll_empty' in nodes and 'll_empty' not in placed:
            col.children.append(nodes['ll_empty'])
            nodes['ll_empty'].attrs['android:visibility'] = 'gone'
            placed.add('ll_empty')
        sv.children = [col]
        refresh.children = [sv]
        if list_node:
            list_node.fill = False
        rest = [n for n in rest if n.is_radiogroup]
    # a view group that nobody fills is still a tap target: give it a label
    big = [n for n in rest if n.big] + [b for b in body]
    if len([n for n in rest if n.big]) == 1 and not body:
        [n for n in rest if n.big][0].weight = True
    items = body + rest if refresh else rest + body
    if containers and not refresh:
        # the tab bar (radio group) goes below the fragment frame
        items = [n for n in rest if not n.is_radiogroup] + body + [n for n in rest if n.is_radiogroup]
    if screen and not big and len(rest) > 3:
        sv = Node(None, 'android.widget.ScrollView', world)
        sv.weight = True
        col = Node(None, 'android.widget.LinearLayout', world)
        col.attrs['android:orientation'] = 'vertical'
        col.children = items
        sv.children = [col]
        items = [sv]
    root_children.extend(items)
    for n in nodes.values():
        if n.is_relative:
            pass
    return root_children


def render_node(n, out, depth, parent, lay, attrs_root=None):
    ind = '    ' * depth
    tag = xml_tag(n.cls)
    a = OrderedDict()
    if attrs_root:
        a.update(attrs_root)
    if n.id:
        a['android:id'] = '@+id/' + n.id
    horizontal_parent = getattr(parent, 'horizontal', False) if parent else False
    w, h = 'match_parent', 'wrap_content'
    if getattr(n, 'nested', False):
        w, h = 'match_parent', 'wrap_content'
        if n.is_chart or n.is_pager or n.is_web:
            h = '240dp'
        a['android:nestedScrollingEnabled'] = 'false'
    elif getattr(n, 'fill', False):
        w, h = 'match_parent', 'match_parent'
    elif n.weight and not horizontal_parent:
        h = '0dp'
    elif n.weight and horizontal_parent:
        w = '0dp'
    elif n.big:
        h = '0dp' if parent is not None and parent.is_linear and not horizontal_parent else 'match_parent'
        n.weight = n.weight or (parent is not None and parent.is_linear and not horizontal_parent)
        if parent is not None and not parent.is_linear:
            h = '200dp'
    elif re.search(r'banner', n.id or '', re.I):
        h = '150dp'
    elif n.is_image and not n.group:
        big_img = bool(re.search(r'avatar|img|pic|photo|image|banner|logo|sdv|head', n.id or '', re.I))
        w = h = '48dp' if big_img else '24dp'
        if re.search(r'banner', n.id or '', re.I):
            w, h = 'match_parent', '150dp'
    elif n.is_chart:
        h = '200dp'
    elif n.cls == 'android.view.View':
        if re.search(r'line|divider|split', n.id or '', re.I):
            h = '1dp'
            a['android:background'] = '@color/res_gaps_divider'
        else:
            h = '24dp'
    elif horizontal_parent:
        w = 'wrap_content'
    if n.is_toolbar or (n.id is None and n.children and n.children[0].__dict__.get('horizontal') and depth == 1
                        and n.cls == 'android.widget.LinearLayout'):
        h = '48dp'
    if parent is not None and re.search(r'TabStrip|TabLayout', parent.cls):
        w = 'wrap_content'
    if 'android.widget.RadioButton' in n.anc and horizontal_parent:
        w = '0dp'
        n.weight = True
    if getattr(n, 'center', False):
        w = h = 'match_parent'
    a['android:layout_width'] = w
    a['android:layout_height'] = h
    if n.weight and not getattr(n, 'fill', False) and parent is not None and parent.is_linear:
        a['android:layout_weight'] = '1'
    if parent is not None and parent.is_relative and getattr(n, 'below', None):
        a['android:layout_below'] = '@id/' + n.below
    if n.is_toolbar:
        a['android:background'] = '@color/res_gaps_primary'
        a['app:contentInsetStart'] = '0dp'
        a['app:contentInsetLeft'] = '0dp'
    if n.is_linear and 'android:orientation' not in n.attrs:
        hz = n.is_radiogroup or (not getattr(n, 'column', False) and n.children and all(not c.big for c in n.children) and
                                 len(n.children) <= 4 and n.id not in (None,) and not getattr(n, 'center', False))
        n.horizontal = bool(hz)
        a['android:orientation'] = 'horizontal' if hz else 'vertical'
        if hz:
            a['android:gravity'] = 'center_vertical'
        if getattr(n, 'center', False):
            a['android:gravity'] = 'center'
    if n.group and not n.children and not n.big and not n.is_toolbar:
        a['android:minHeight'] = '40dp'
        if re.match(r'(ll|rl|lay|layout|fl)_', n.id or '') and not re.match(r'main_ll_\d', n.id or '') \
                and n.id != 'll_empty' and (n.is_linear or n.is_relative or n.is_frame):
            lab = Node(None, 'android.widget.TextView', world_of(n))
            lab.label = label_for(keyof(n.id))
            n.children = [lab]
    if n.is_edit:
        a['android:hint'] = label_for(n.id or '')
        low = (n.id or '').lower()
        if 'pass' in low or 'pwd' in low:
            a['android:inputType'] = 'textPassword'
        elif re.search(r'phone|tel|mobile', low):
            a['android:inputType'] = 'phone'
        elif re.search(r'price|money|cash|amount|count|num|mileage|km', low):
            a['android:inputType'] = 'numberDecimal'
        else:
            a['android:inputType'] = 'text'
        a['android:textSize'] = '14sp'
        a['android:textColor'] = '@color/res_gaps_text'
    elif n.is_text:
        a['android:text'] = getattr(n, 'label', None) or label_for(n.id or '')
        a['android:textSize'] = '14sp'
        a['android:textColor'] = '#FFFFFFFF' if (n.id or '').startswith('toolbar') or n.id in ('textHeadTitle', 'btnBack') or (n.id or '').startswith('head_') else '@color/res_gaps_text'
        a['android:padding'] = '8dp'
        if n.is_compound and 'android.widget.RadioButton' in n.anc:
            a['android:gravity'] = 'center'
    if n.cls == 'android.widget.ImageView':
        a['android:scaleType'] = 'centerCrop' if w == '48dp' else 'fitCenter'
    n.attrs.update({k: v for k, v in n.attrs.items()})
    for k, v in n.attrs.items():
        if k not in a:
            a[k] = v
    if n.is_relative:
        prev = None
        for c in n.children:
            if prev is not None and prev.id:
                c.below = prev.id
            prev = c
    if n.is_relative and n.children:
        # anonymous children in a RelativeLayout: give them ids only through their own
        pass
    lines = [ind + '<' + tag]
    for k, v in a.items():
        lines.append(ind + '    ' + k + '="' + esc(v) + '"')
    if n.children:
        out.append('\n'.join(lines) + '>')
        for c in n.children:
            render_node(c, out, depth + 1, n, lay)
        out.append(ind + '</' + tag + '>')
    else:
        out.append('\n'.join(lines) + ' />')


def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace('"', '&quot;')


def render_layout(world, lay, ids, screen, users):
    children = build_tree(world, lay, ids, screen)
    root = Node(None, 'android.widget.LinearLayout', world)
    if 'main' in ids and world.is_a(ids['main'], 'android.view.ViewGroup') and ids['main'] != 'android.widget.LinearLayout':
        pass
    root.children = children
    root.attrs['android:orientation'] = 'vertical'
    out = []
    attrs = OrderedDict()
    attrs['xmlns:android'] = ANDROID_NS
    attrs['xmlns:app'] = 'http://schemas.android.com/apk/res-auto'
    root.horizontal = False
    # the root is a plain vertical LinearLayout; when the code looks up an id whose class is a
    # ViewGroup and that is named "main"/"root"/the layout's own root, it becomes the root
    root_id = None
    for cand in ('main', 'root', 'rootView', 'll_root', 'rl_root'):
        if cand in ids:
            root_id = cand
    if root_id:
        rn = None
        for c in children:
            if c.id == root_id:
                rn = c
        if rn is not None and rn.group and not rn.children:
            children.remove(rn)
            rn.children = children
            root = rn
            if rn.is_linear:
                root.attrs['android:orientation'] = 'vertical'
            if rn.is_relative:
                # a relative root: one vertical column inside keeps the order
                col = Node(None, 'android.widget.LinearLayout', world)
                col.attrs['android:orientation'] = 'vertical'
                col.children = children
                col.fill = True
                rn.children = [col]
    root.fill = True
    if not screen:
        root.fill = False
    root.attrs['android:background'] = '@color/res_gaps_background'
    render_node(root, out, 0, None, lay, attrs_root=attrs)
    body = '\n'.join(out) + '\n'
    if not screen:
        body = body.replace('android:layout_height="match_parent"\n    android:orientation', 'android:layout_height="wrap_content"\n    android:orientation', 1)
    head = '<?xml version="1.0" encoding="utf-8"?>\n'
    note = '<!-- %s: generated for %s; sha1=%s -->\n' % (MARK, ', '.join(sorted(users)) or '?', hashlib.sha1(body.encode()).hexdigest()[:12])
    return head + note + body


def layout_state(path):
    """'generated' when the file still has the marker and an unchanged body, 'hand' otherwise."""
    with open(path, encoding='utf-8', errors='replace') as f:
        text = f.read()
    m = re.search(r'<!-- ' + re.escape(MARK) + r': generated for [^;]*; sha1=([0-9a-f]+) -->\n', text)
    if not m:
        return 'hand', text
    body = text[m.end():]
    if hashlib.sha1(body.encode()).hexdigest()[:12] == m.group(1):
        return 'generated', text
    return 'hand', text


def ids_in_xml(text):
    return set(re.findall(r'@\+id/(\w+)', text))


def augment_layout(world, path, text, missing, lay):
    """Adds views for missing ids at the end of the root (or of a ScrollView's child)."""
    out = []
    for idn, cls in missing.items():
        n = Node(idn, cls, world)
        render_node(n, out, 2, None, lay)
    snippet = '\n'.join(out) + '\n'
    # find the closing tag of the root element
    m = re.search(r'</([\w.]+)>\s*$', text)
    if not m:
        return None
    root_tag = m.group(1)
    if root_tag.endswith(('ScrollView',)):
        # insert before the closing tag of the scroll view's only child
        m2 = re.search(r'(</[\w.]+>)\s*</' + re.escape(root_tag) + r'>\s*$', text)
        if m2:
            return text[:m2.start(1)] + snippet + text[m2.start(1):]
        return None
    return text[:m.start()] + snippet + text[m.start():]


# ----------------------------------------------------------------------------------------------
# Existing resources (the app's and the libraries')
# ----------------------------------------------------------------------------------------------

VALUE_TYPES = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
               'bool': 'bool', 'integer': 'integer', 'string-array': 'array', 'integer-array': 'array',
               'array': 'array', 'plurals': 'plurals', 'declare-styleable': 'styleable', 'drawable': 'drawable',
               'fraction': 'fraction'}


def existing_resources(res_dirs):
    have = defaultdict(set)
    for rd in res_dirs:
        if not os.path.isdir(rd):
            continue
        for sub in os.listdir(rd):
            sp = os.path.join(rd, sub)
            if not os.path.isdir(sp):
                continue
            rtype = sub.split('-')[0]
            for f in os.listdir(sp):
                fp = os.path.join(sp, f)
                if rtype == 'values':
                    try:
                        tree = ET.parse(fp)
                    except Exception:
                        continue
                    for el in tree.getroot():
                        name = el.get('name')
                        if not name:
                            continue
                        t = el.tag
                        if t == 'item':
                            t = el.get('type') or 'item'
                        t = VALUE_TYPES.get(t, t)
                        have[t].add(name.replace('.', '_'))
                        if el.tag == 'declare-styleable':
                            for at in el:
                                if at.get('name') and not at.get('name').startswith('android:'):
                                    have['attr'].add(at.get('name'))
                        if el.tag in ('style',):
                            have['style'].add(name.replace('.', '_'))
                else:
                    base = f.split('.')[0]
                    have[rtype].add(base)
                    if rtype in ('layout', 'menu', 'drawable', 'xml', 'anim', 'animator', 'color') and f.endswith('.xml'):
                        try:
                            with open(fp, encoding='utf-8', errors='replace') as fh:
                                have['id'].update(re.findall(r'@\+id/(\w+)', fh.read()))
                        except Exception:
                            pass
    return have


# ----------------------------------------------------------------------------------------------
# Values: the app's texts and colours
# ----------------------------------------------------------------------------------------------

STRINGS = {
    'no_network_connection': '网络连接失败，请检查网络', 'kanban_default_tip': '暂无看板数据',
    'home_nav_xub': '续保', 'program_price_tip': '项目合计', 'ok': '确定', 'cancel': '取消',
    'commit_detail_title': '评价详情', 'comment_review': '复核意见', 'comment_review_tip': '请输入复核意见',
    'comment_cancel': '取消原因', 'comment_cancel_tip': '请输入取消原因', 'commit_suggest': '推荐',
    'commit_suggest_no': '不推荐', 'load_fail': '加载失败', 'user_setting': '设置',
    'user_account_tip': '确定退出当前账号吗？', 'order_daijinquan': '代金券订单',
    'daijinquan_type1': '保养', 'daijinquan_type2': '维修', 'daijinquan_type3': '美容', 'daijinquan_type4': '购车',
    'no_operation': '当前状态不可操作', 'order_wait_cash': '待收款', 'order_to_payinfo': '查看支付信息',
    'order_maintain': '保养订单', 'weixiu_tip': '维修说明', 'order_repair': '维修订单', 'appoint_data': '预约时间',
    'accident': '事故服务', 'order_accident': '事故订单', 'car_accident': '事故时间', 'accident_order_case': '事故说明',
    'order_xub': '续保订单', 'renewal_sever': '续保服务', 'renewal_data': '投保日期', 'renewal_out_data': '保险到期日',
    'baodan_get2': '到店领取保单', 'baodan_get1': '邮寄保单', 'car_buy_tip': '购车说明', 'order_buycar': '购车订单',
    'car_buy_time': '购车时间', 'car_way': '购车方式', 'car_color': '车身颜色', 'car_buy_type1': '全款',
    'car_buy_type2': '贷款', 'order_to_modify': '修改订单', 'order_to_finish': '完成订单', 'order_to_buy': '确认购车',
    'order_to_look': '查看订单', 'kanban_detail_title': '看板详情', 'main_navigation_area': '头条',
    'car_guzhang_pos_title': '故障部位', 'car_guzhang_pos_des_title': '故障现象', 'shop_admin': '店长',
    'sever_specail': '服务专员', 'saler_specail': '销售专员', 'accident_specail': '事故专员',
    'baoxian_specail': '保险专员', 'shop_sales_24h': '24小时救援', 'shop_manager_fuwu': '服务经理',
    'shop_manager_xiaoshou': '销售经理', 'shop_manager_shigu': '事故经理', 'shop_manager_baoxian': '保险经理',
    'shop_caiwu': '财务', 'home_user_dianping': '用户点评', 'user_message': '我的消息', 'user_order': '全部订单',
    'order_type': '订单类型', 'order_all_status': '全部状态', 'order_no_shop': '未到店', 'order_server': '服务中',
    'order_comment': '待评价', 'order_commented': '已评价', 'order_status_cancel': '已取消', 'order_chongzhi': '充值订单',
    'order_success': '预约成功', 'order_served': '已服务', 'order_balance': '待结算', 'order_paid': '已付款',
    'order_finish': '已完成', 'user_collect': '我的收藏', 'user_redpacket': '红包', 'unlogin': '请先登录',
    'kanban_setting_title': '看板设置', 'shop_4s': '4S店', 'error_phone': '手机号格式不正确',
    'content_null': '内容不能为空', 'shop_commit_success': '提交成功', 'select_title': '筛选',
    'select_tip1': '车型', 'select_tip2': '人员', 'select_tip3': '状态', 'all': '全部',
    'maintain_program_title': '保养项目', 'weixiu_sub_title': '维修项目', 'weixiu_title': '维修订单',
    'accident_sub_title': '事故项目', 'accident_title': '事故订单', 'kanban_member_edit': '编辑成员',
    'kanban_member_look': '查看成员', 'shop_sales_fuwu': '服务', 'shop_sales_xiaoshou': '销售',
    'shop_sales_shigu': '事故', 'shop_sales_baoxian': '保险', 'user_login': '登录', 'user_feedback': '意见反馈',
    'send_error': '发送失败', 'user_info': '个人信息', 'add_img_err': '添加图片失败', 'user_sex_tip': '选择性别',
    'book_order_special_title': '特殊要求', 'sever_title': '服务顾问', 'jiuyuan_title': '救援人员',
    'accident_mem_title': '事故专员', 'user_cash': '代金券明细', 'back': '返回', 'finish': '完成',
    'guest_follow': '客户关注', 'user_follow': '我的关注', 'order_progress_title': '订单进度', 'today': '今日',
    'week': '本周', 'month': '本月', 'year': '本年', 'season': '本季', 'define': '自定义',
    'message_group': '群发消息', 'user_discount': '累计折扣', 'user_comment': '用户评价',
    'upload_content': '正在上传内容…', 'upload_img': '正在上传图片…', 'maintain_title': '保养订单',
    'upload_fail_type': '上传失败', 'group_setting_title': '分组设置', 'detail_tip': '详情',
    'car_guzhang_title': '故障描述', 'user_meidou': '美豆', 'new_add': '新增', 'user_enjoy': '我的钱包',
    'user_voucher': '代金券', 'picture': '图片', 'only_choose_num': '最多只能选择9张图片',
    'kanban_title': '看板', 'order_tuikuan': '退款中', 'order_tuikuaned': '已退款', 'order_tuikuan_confirm': '退款确认',
    'save_price': '节省 %s', 'number_shortname': 'ABC', 'army_shortname': '军', 'province_shortname': '省',
    'hint_platenumber': '请输入车牌号', 'opinion_status_un': '未处理', 'opinion_status_rep': '已回复',
    'opinion_status_ok': '已通过', 'opinion_status_no': '未通过', 'opinion_status_cancel': '已取消',
    'order_expired': '已过期', 'cash_no_tip': '暂无收入',
}

COLORS = {
    'black': '#FF000000', 'blackLight': '#FF333333', 'blue': '#FF2D8CF0', 'blue_light': '#FFE8F3FE',
    'cos_green': '#FF19BE6B', 'cos_red': '#FFED3F14', 'dark_purple': '#FF5A3FB0', 'darkgrey': '#FF666666',
    'green': '#FF19BE6B', 'grey': '#FF999999', 'noneColor': '#00000000', 'purple': '#FF7E5FD9', 'red': '#FFED3F14',
    'status_bar_bg': '#FF2D8CF0', 'textBlack': '#FF333333', 'textBlue': '#FF2D8CF0', 'textDarkGray': '#FF666666',
    'textRed': '#FFED3F14', 'text_color_black': '#FF333333', 'text_color_blue': '#FF2D8CF0',
    'text_color_gray': '#FF999999', 'text_color_gray_light': '#FFBBBBBB', 'text_color_green': '#FF19BE6B',
    'text_color_red': '#FFED3F14', 'text_gray1': '#FF888888', 'transparent': '#00000000', 'white': '#FFFFFFFF',
    # used by the generated layouts
    'res_gaps_primary': '#FF2D8CF0', 'res_gaps_background': '#FFFFFFFF', 'res_gaps_text': '#FF333333',
    'res_gaps_divider': '#FFE5E5E5',
}


def color_for(name):
    if name in COLORS:
        return COLORS[name]
    n = name.lower()
    for k, v in (('transparent', '#00000000'), ('none', '#00000000'), ('white', '#FFFFFFFF'), ('black', '#FF333333'),
                 ('red', '#FFED3F14'), ('green', '#FF19BE6B'), ('blue', '#FF2D8CF0'), ('purple', '#FF7E5FD9'),
                 ('orange', '#FFFF9900'), ('yellow', '#FFFFCC00'), ('gray', '#FF999999'), ('grey', '#FF999999'),
                 ('line', '#FFE5E5E5'), ('bg', '#FFF5F5F5'), ('text', '#FF333333')):
        if k in n:
            return v
    return '#FF2D8CF0'


ARRAYS = {
    'guzhangbuwei': ['仪表', '异响震动', '空调', '电气', '底盘', '转向', '制动', '发动机', '手动变速箱', '自动变速箱', '雾机', '多媒体'],
    'yibiaoxianxiang': ['故障灯亮', '仪表不显示', '指针异常'],
    'yixiangzhendongxianxiang': ['怠速抖动', '行驶异响', '刹车异响'],
    'kongtiaoxianxiang': ['不制冷', '不制热', '有异味'],
    'dianqixianxiang': ['无法启动', '灯光故障', '电瓶亏电'],
    'dipanxianxiang': ['跑偏', '底盘异响', '减震漏油'],
    'zhuanxiangxianxiang': ['方向沉重', '方向盘抖动', '转向异响'],
    'zhidongxianxiang': ['刹车偏软', '刹车跑偏', '刹车异响'],
    'shoudongxianxiang': ['换挡困难', '离合打滑', '挂挡异响'],
    'zidongxianxiang': ['换挡冲击', '升档迟缓', '挂挡不走'],
    'wujixianxiang': ['雾机不工作', '雾量不足'],
    'duomeitixianxiang': ['无声音', '屏幕不亮', '导航故障'],
    'maintainitem': ['机油', '机滤', '空滤', '空调滤'],
    'chart_status': ['预约成功', '服务中', '待评价', '已完成', '已取消'],
    'order_status': ['全部', '未到店', '服务中', '待评价', '已完成'],
    'comment_status': ['未处理', '已回复', '已取消'],
    'user_wallet_default': ['￥0', '0%', '0', '￥0', '￥0'],
    'user_wallet': ['现金', '累计折扣', '美豆', '代金券', '红包'],
    'chart_left': ['订单', '收入'],
    'chart_right': ['饼图', '柱状图'],
    'chart_title': ['保养', '维修', '事故', '续保', '购车'],
    'user_title': ['用户评价', '头条', '会员乐享', '我的收藏', '活动', '代金券订单', '意见反馈', '设置', '关于'],
}

STYLES = {
    'AnimationFade2': ('', [('android:windowEnterAnimation', '@anim/res_gaps_fade_in'),
                            ('android:windowExitAnimation', '@anim/res_gaps_fade_out')]),
    'picker_view_slide_anim': ('', [('android:windowEnterAnimation', '@anim/res_gaps_slide_in_bottom'),
                                    ('android:windowExitAnimation', '@anim/res_gaps_slide_out_bottom')]),
}
DIALOG_ITEMS = [('android:windowNoTitle', 'true'), ('windowNoTitle', 'true'),
                ('android:windowBackground', '@android:color/white'), ('android:backgroundDimEnabled', 'true')]


def string_for(name, hints):
    if name in hints:
        return hints[name]
    if name in STRINGS:
        return STRINGS[name]
    return label_for(name)


def drawable_xml(name):
    """A small placeholder: a solid shape, or a state list for names that say so."""
    n = name.lower()
    col = '#FFCCCCCC'
    for k, v in (('purple', '#FF7E5FD9'), ('red', '#FFED3F14'), ('green', '#FF19BE6B'), ('blue', '#FF2D8CF0'),
                 ('white', '#FFFFFFFF'), ('gray', '#FFDDDDDD'), ('grey', '#FFDDDDDD'), ('none', '#00000000'),
                 ('transparent', '#00000000'), ('black', '#FF333333'), ('orange', '#FFFF9900')):
        if k in n:
            col = v
            break
    else:
        if re.search(r'avatar|head|user|man|women', n):
            col = '#FFB0C4DE'
        elif re.search(r'ic_|icon|me_ic|arrow', n):
            col = '#FF2D8CF0'
    radius = None
    m = re.search(r'round(\d+)dp', n)
    if m:
        radius = m.group(1)
    oval = bool(re.search(r'oval|circle', n))
    frame = 'frame' in n
    size = '' if re.search(r'^(bg_|round|oval|none|common)', n) else '        <size android:width="24dp" android:height="24dp" />\n'
    corners = '        <corners android:radius="%sdp" />\n' % radius if radius else ''
    if frame:
        body = '        <solid android:color="#FFFFFFFF" />\n        <stroke android:width="1dp" android:color="%s" />\n        <corners android:radius="10dp" />\n' % col
    else:
        body = '        <solid android:color="%s" />\n' % col
    state = re.search(r'selector|_check|_press|_sel\b|_state', n)
    head = '<?xml version="1.0" encoding="utf-8"?>\n<!-- %s: placeholder -->\n' % MARK
    shape_open = '<shape xmlns:android="%s" android:shape="%s">\n' % (ANDROID_NS, 'oval' if oval else 'rectangle')
    if state:
        return head + (
            '<selector xmlns:android="%s">\n'
            '    <item android:state_pressed="true">\n        <shape android:shape="rectangle">\n'
            '            <solid android:color="#FF1A6FC4" />\n        </shape>\n    </item>\n'
            '    <item android:state_checked="true">\n        <shape android:shape="rectangle">\n'
            '            <solid android:color="#FF2D8CF0" />\n        </shape>\n    </item>\n'
            '    <item android:state_selected="true">\n        <shape android:shape="rectangle">\n'
            '            <solid android:color="#FF2D8CF0" />\n        </shape>\n    </item>\n'
            '    <item>\n        <shape android:shape="rectangle">\n'
            '            <solid android:color="#FFEEEEEE" />\n        </shape>\n    </item>\n'
            '</selector>\n') % ANDROID_NS
    return head + shape_open + (body + corners + size).replace('        <', '    <') + '</shape>\n'


ANIMS = {
    'res_gaps_fade_in': '<alpha xmlns:android="%s" android:duration="200" android:fromAlpha="0.0" android:toAlpha="1.0" />\n',
    'res_gaps_fade_out': '<alpha xmlns:android="%s" android:duration="200" android:fromAlpha="1.0" android:toAlpha="0.0" />\n',
    'res_gaps_slide_in_bottom': '<translate xmlns:android="%s" android:duration="250" android:fromYDelta="100%%p" android:toYDelta="0" />\n',
    'res_gaps_slide_out_bottom': '<translate xmlns:android="%s" android:duration="250" android:fromYDelta="0" android:toYDelta="100%%p" />\n',
}


def anim_xml(name):
    if name in ANIMS:
        body = ANIMS[name] % ANDROID_NS
    elif re.search(r'fade|alpha', name):
        body = ANIMS['res_gaps_fade_in'] % ANDROID_NS
    elif 'out' in name:
        body = '<translate xmlns:android="%s" android:duration="250" android:fromXDelta="0" android:toXDelta="100%%p" />\n' % ANDROID_NS
    else:
        body = '<translate xmlns:android="%s" android:duration="250" android:fromXDelta="100%%p" android:toXDelta="0" />\n' % ANDROID_NS
    return '<?xml version="1.0" encoding="utf-8"?>\n' + body


# ----------------------------------------------------------------------------------------------
# Writing
# ----------------------------------------------------------------------------------------------

class Writer:
    def __init__(self, dry):
        self.dry = dry
        self.done = defaultdict(list)

    def write(self, path, text, kind, name):
        self.done[kind].append(name)
        if self.dry:
            return
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)

    def add_values(self, fname, entries, kind):
        """entries: list of (name, xml text). Appends them to res/values/<fname>."""
        if not entries:
            return
        path = os.path.join(RES, 'values', fname)
        for n, _ in entries:
            self.done[kind].append(n)
        if self.dry:
            return
        if os.path.isfile(path):
            with open(path, encoding='utf-8') as f:
                text = f.read()
        else:
            text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n'
        i = text.rfind('</resources>')
        add = ''.join('    ' + x.rstrip('\n').replace('\n', '\n    ') + '\n' for _, x in entries)
        text = text[:i] + add + text[i:]
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)


def xesc(s):
    s = s.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;')
    s = s.replace("'", "\\'").replace('"', '\\"')
    if s[:1] in ('@', '?'):
        s = '\\' + s
    return s


def main():
    ap = argparse.ArgumentParser(description=__doc__.split('\n')[0])
    ap.add_argument('-n', '--dry-run', action='store_true')
    ap.add_argument('-v', '--verbose', action='store_true')
    ap.add_argument('--layout', help='print the views the code needs in this layout, write nothing')
    args = ap.parse_args()
    world = World()
    world.load()
    nd = collect(world)
    lib_res = []
    if os.path.isdir(AAR_RES):
        for d in sorted(os.listdir(AAR_RES)):
            if os.path.isdir(os.path.join(AAR_RES, d, 'res')):
                lib_res.append(os.path.join(AAR_RES, d, 'res'))
    have_app = existing_resources([RES])
    have_lib = existing_resources(lib_res)
    w = Writer(args.dry_run or bool(args.layout))

    def have(t, n):
        return n in have_app.get(t, ()) or n in have_lib.get(t, ())

    # ---- layouts ----
    layout_classes = {}
    for lay in nd.refs.get('layout', {}):
        ids = OrderedDict()
        for idn, ts in nd.layout_ids.get(lay, {}).items():
            ids[idn] = choose_class(world, idn, ts, lay)
        layout_classes[lay] = ids
    if args.layout:
        ids = layout_classes.get(args.layout, {})
        print('layout %s (users: %s, %s)' % (args.layout, ', '.join(sorted(nd.layout_users.get(args.layout, []))),
                                             'screen' if args.layout in nd.screen_layouts else 'part'))
        for i, c in ids.items():
            print('  %-28s %s   %s' % (i, c, sorted(t for t in nd.layout_ids[args.layout][i] if t)))
        print(render_layout(world, args.layout, ids, args.layout in nd.screen_layouts,
                            nd.layout_users.get(args.layout, set())))
        return
    layout_dir = os.path.join(RES, 'layout')
    for lay, ids in layout_classes.items():
        if have_lib.get('layout') and lay in have_lib['layout'] and lay not in have_app.get('layout', ()):
            continue
        path = os.path.join(layout_dir, lay + '.xml')
        screen = lay in nd.screen_layouts
        if not os.path.isfile(path):
            w.write(path, render_layout(world, lay, ids, screen, nd.layout_users.get(lay, set())), 'layout', lay)
            continue
        state, text = layout_state(path)
        present = ids_in_xml(text)
        missing = OrderedDict((i, c) for i, c in ids.items() if i not in present)
        if state == 'generated':
            new = render_layout(world, lay, ids, screen, nd.layout_users.get(lay, set()))
            if new != text:
                w.write(path, new, 'layout (rewritten)', lay)
        elif missing:
            new = augment_layout(world, path, text, missing, lay)
            if new:
                w.write(path, new, 'layout (views added)', lay + ': ' + ', '.join(missing))
            else:
                warn('layout %s lacks %s and could not be extended' % (lay, ', '.join(missing)))
    # ---- ids not in any layout ----
    have_ids = set(have_app.get('id', ())) | set(have_lib.get('id', ()))
    for lay, ids in layout_classes.items():
        have_ids.update(ids)
    if not w.dry:
        have_ids.update(existing_resources([RES]).get('id', ()))
    id_entries = [(n, '<item type="id" name="%s" />' % n) for n in nd.refs.get('id', {}) if n not in have_ids]
    w.add_values('ids.xml', id_entries, 'id')
    # ---- values ----
    w.add_values('strings.xml', [(n, '<string name="%s">%s</string>' % (n, xesc(string_for(n, nd.string_hints))))
                                 for n in nd.refs.get('string', {}) if not have('string', n)], 'string')
    need_colors = [n for n in nd.refs.get('color', {}) if not have('color', n)]
    for n in ('res_gaps_primary', 'res_gaps_background', 'res_gaps_text', 'res_gaps_divider'):
        if not have('color', n) and n not in need_colors:
            need_colors.append(n)
    w.add_values('colors.xml', [(n, '<color name="%s">%s</color>' % (n, color_for(n))) for n in need_colors], 'color')
    w.add_values('dimens.xml', [(n, '<dimen name="%s">%s</dimen>' % (n, '16sp' if re.search('text|font|size', n) else '16dp'))
                                for n in nd.refs.get('dimen', {}) if not have('dimen', n)], 'dimen')
    w.add_values('bools.xml', [(n, '<bool name="%s">false</bool>' % n) for n in nd.refs.get('bool', {}) if not have('bool', n)], 'bool')
    w.add_values('integers.xml', [(n, '<integer name="%s">0</integer>' % n) for n in nd.refs.get('integer', {}) if not have('integer', n)], 'integer')
    arr = []
    for n in nd.refs.get('array', {}):
        if have('array', n):
            continue
        items = ARRAYS.get(n, ['选项一', '选项二', '选项三'])
        arr.append((n, '<string-array name="%s">\n%s</string-array>' % (n, ''.join('    <item>%s</item>\n' % xesc(i) for i in items))))
    w.add_values('arrays.xml', arr, 'array')
    w.add_values('attrs.xml', [(n, '<attr name="%s" format="%s" />' % (n, 'reference|color' if re.search('color|background|bg', n, re.I) else 'reference'))
                               for n in nd.refs.get('attr', {}) if not have('attr', n)], 'attr')
    styles = []
    need_anims = set()
    for n in nd.refs.get('style', {}):
        if have('style', n):
            continue
        if n in STYLES or re.search(r'anim', n, re.I):
            parent, items = STYLES.get(n, STYLES['AnimationFade2'])
        else:
            parent, items = 'Theme.AppCompat.Light.Dialog', DIALOG_ITEMS
        for _, v in items:
            if v.startswith('@anim/'):
                need_anims.add(v[6:])
        styles.append((n, '<style name="%s"%s>\n%s</style>' % (n, ' parent="%s"' % parent if parent else '',
                                                              ''.join('    <item name="%s">%s</item>\n' % kv for kv in items))))
    w.add_values('styles.xml', styles, 'style')
    # ---- files ----
    for n in list(nd.refs.get('anim', {})) + sorted(need_anims):
        if not have('anim', n):
            w.write(os.path.join(RES, 'anim', n + '.xml'), anim_xml(n), 'anim', n)
    for t in ('drawable', 'mipmap'):
        for n in nd.refs.get(t, {}):
            if not have(t, n):
                w.write(os.path.join(RES, t, n + '.xml'), drawable_xml(n), t, n)
    for t, n in PINNED.values():
        if not have(t, n):
            w.write(os.path.join(RES, t, n + '.xml'), drawable_xml(n + '_avatar' if 'avatar' in n else n), t, n)
    for t in ('raw',):
        for n in nd.refs.get(t, {}):
            if not have(t, n):
                w.write(os.path.join(RES, t, n + '.txt'), '', t, n)
    for t in ('xml',):
        for n in nd.refs.get(t, {}):
            if not have(t, n):
                w.write(os.path.join(RES, t, n + '.xml'), '<?xml version="1.0" encoding="utf-8"?>\n<PreferenceScreen xmlns:android="%s" />\n' % ANDROID_NS, t, n)
    for t in ('menu',):
        for n in nd.refs.get(t, {}):
            if not have(t, n):
                w.write(os.path.join(RES, t, n + '.xml'), '<?xml version="1.0" encoding="utf-8"?>\n<menu xmlns:android="%s" />\n' % ANDROID_NS, t, n)
    known = {'layout', 'id', 'string', 'color', 'dimen', 'bool', 'integer', 'array', 'attr', 'style', 'anim',
             'drawable', 'mipmap', 'raw', 'xml', 'menu'}
    for t in nd.refs:
        if t not in known:
            warn('R.%s.* is used (%s) but this script does not write that type' % (t, ', '.join(list(nd.refs[t])[:5])))
    for num in sorted(nd.numeric):
        if num not in PINNED:
            warn('numeric resource id %d in the code is not pinned (add it to PINNED)' % num)
    # ---- public.xml: the numeric ids keep their values ----
    pub = os.path.join(RES, 'values', 'public.xml')
    pub_have = set()
    if os.path.isfile(pub):
        with open(pub, encoding='utf-8') as f:
            pub_have = set(re.findall(r'name="(\w+)"', f.read()))
    w.add_values('public.xml', [(n, '<public type="%s" name="%s" id="0x%08x" />' % (t, n, num))
                                for num, (t, n) in PINNED.items() if n not in pub_have], 'public')
    # ---- manifest ----
    manifest_activities(world, w)
    # ---- report ----
    for kind, names in w.done.items():
        print('%s %s: %d%s' % ('would write' if w.dry else 'wrote', kind, len(names),
                               (' (' + ', '.join(names) + ')') if args.verbose or len(names) <= 12 else ''))
    if not w.done:
        print('nothing missing')
    if WARN:
        print('%d warning(s)%s' % (len(WARN), ':' if args.verbose else ' (-v lists them)'))
        if args.verbose:
            for x in WARN:
                print('  - ' + x)


def manifest_activities(world, w):
    if not os.path.isfile(MANIFEST):
        return
    with open(MANIFEST, encoding='utf-8') as f:
        text = f.read()
    present = set(re.findall(r'<activity[^>]*android:name="([^"]+)"', text))
    present_full = {(APP_PKG + p if p.startswith('.') else p) for p in present}
    acts = []
    for c in world.classes.values():
        rel = c.fqn[len(APP_PKG) + 1:] if c.fqn.startswith(APP_PKG + '.') else None
        if not rel or rel.split('.')[0] not in ('ui', 'adapter', 'utils') or c.outer is not None or c.abstract:
            continue
        if c.kind != 'class' or not world.is_a(c.fqn, 'android.app.Activity'):
            continue
        if c.fqn in present_full:
            continue
        acts.append(c.fqn)
    if not acts:
        return
    acts.sort(key=lambda f: (f != APP_PKG + '.ui.main.SplashActivity', f))
    lines = []
    for fqn in acts:
        short = fqn[len(APP_PKG):]
        if fqn == APP_PKG + '.ui.main.SplashActivity':
            lines.append('        <activity\n            android:name="%s"\n            android:exported="true">\n'
                         '            <intent-filter>\n                <action android:name="android.intent.action.MAIN" />\n'
                         '                <category android:name="android.intent.category.LAUNCHER" />\n'
                         '            </intent-filter>\n        </activity>\n' % short)
        else:
            lines.append('        <activity android:name="%s" />\n' % short)
    i = text.rfind('</application>')
    if i < 0:
        warn('manifest has no </application>')
        return
    for fqn in acts:
        w.done['activity'].append(fqn[len(APP_PKG):])
    if w.dry:
        return
    text = text[:i].rstrip(' ') + ''.join(lines) + '    ' + text[i:]
    with open(MANIFEST, 'w', encoding='utf-8') as f:
        f.write(text)


if __name__ == '__main__':
    main()
