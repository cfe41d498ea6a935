#!/usr/bin/env python3
"""Fails when an id that aapt gave (R.txt) differs from the hand-written R.java's."""
import re, sys

r_java, r_txt = open(sys.argv[1]).read(), open(sys.argv[2]).read()
written = {}
for block in re.finditer(r"static final class (\w+)\s*\{(.*?)\}", r_java, re.S):
    for name, value in re.findall(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+)", block.group(2)):
        written[(block.group(1), name)] = int(value, 16)
wrong = []
for kind, name, value in re.findall(r"^int (\w+) (\w+) (0x[0-9a-fA-F]+)$", r_txt, re.M):
    if written.get((kind, name)) != int(value, 16):
        wrong.append(f"R.{kind}.{name}: aapt {value}, R.java {hex(written[(kind, name)]) if (kind, name) in written else 'none'}")
print("\n".join(wrong) or "R.java and aapt agree on %d ids" % len(re.findall(r"^int ", r_txt, re.M)))
sys.exit(1 if wrong else 0)
