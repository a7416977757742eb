#!/usr/bin/env python3
"""Lists literal resource ids (0x7f...... and their decimal forms) in the built sources that no
res/values/public*.xml pins; exits 1 when there is one. Run by Maven before compiling.
A literal counts as a resource id when its type byte is one aapt gives (1..0x1f), so masks such as
0x7FFFFFFF pass. app/resids/AttrIds.java is skipped: an attr array that nothing reads (aapt 1
can't pin attrs; used attrs are R.attr references)."""
import glob, os, re, sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(BASE, 'src', 'main', 'java')
skip = set(re.findall(r'<exclude>([^<]+)</exclude>', open(os.path.join(BASE, 'pom.xml')).read())) | {'app/resids/AttrIds.java'}
pinned = {int(i, 16) for f in glob.glob(os.path.join(BASE, 'src/main/res/values/public*.xml'))
          for i in re.findall(r'<public [^>]*\bid="(0x[0-9a-fA-F]{8})"', open(f, encoding='utf-8').read())}
found = [f'{os.path.relpath(p, SRC)}:{n}: {lit}'
         for p in sorted(glob.glob(SRC + '/**/*.java', recursive=True) + glob.glob(SRC + '/**/*.kt', recursive=True))
         if os.path.relpath(p, SRC) not in skip
         for n, line in enumerate(open(p, encoding='utf-8'), 1)
         for lit in re.findall(r'\b(0[xX]7[fF][0-9a-fA-F]{6}|21309\d{5}|2131\d{6})\b', line)
         if 0 < (int(lit, 0) >> 16) & 0xff < 0x20 and int(lit, 0) not in pinned]
if found:
    sys.exit('literal resource ids that no res/values/public*.xml pins:\n' + '\n'.join(found))
