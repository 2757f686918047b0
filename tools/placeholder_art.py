# Writes the placeholder art: one solid shape per drawable, as a small PNG.
import struct, zlib, sys, os
def png(path, size, rgba, shape):
    w = h = size
    rows = []
    c = (size - 1) / 2.0
    for y in range(h):
        row = bytearray([0])
        for x in range(w):
            dx, dy = (x - c) / c, (y - c) / c
            inside = {
                'circle': dx*dx + dy*dy <= 0.85,
                'square': abs(dx) <= 0.8 and abs(dy) <= 0.8,
                'diamond': abs(dx) + abs(dy) <= 0.95,
                'triangle': dy >= -0.85 and dy <= 0.8 and abs(dx) <= (dy + 0.85) / 1.65 * 0.9,
                'pin': (dx*dx + (dy+0.3)**2 <= 0.42) or (dy > -0.3 and dy < 0.95 and abs(dx) <= (0.95-dy)*0.5),
                'full': True,
            }[shape]
            row += bytes(rgba) if inside else bytes([0, 0, 0, 0])
        rows.append(bytes(row))
    raw = b''.join(rows)
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)
def hexc(s): return [int(s[i:i+2], 16) for i in (0, 2, 4)] + [255]
res = sys.argv[1]
for line in open(sys.argv[2]):
    line = line.split('#')[0].split()
    if not line: continue
    name, size, color, shape = line
    folder = 'mipmap' if name.startswith('ic_launcher') else 'drawable'
    png(f'{res}/{folder}/{name}.png', int(size), hexc(color), shape)
