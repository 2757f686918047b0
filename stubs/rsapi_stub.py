#!/usr/bin/env python3
"""Stand-in for the station photo API ("RSAPI"), for running and trying the app on this machine.

It is not the real service: a small server on 127.0.0.1 with its own data (stubs/data/seed.json)
that does the work of the calls the app makes, in memory: countries, stations with and without
photos, the photographers' ranking, a plain sign-in page with the OAuth authorization-code
exchange (PKCE), profiles, photo uploads, problem reports, the own uploads' states and the public
inbox. A reviewer's decision is recorded with POST /adminInbox {"id": .., "command":
"ACCEPT"|"REJECT", "rejectReason": ..}. Mails are printed instead of sent.

    python3 stubs/rsapi_stub.py [--port 8000]
"""
import argparse
import base64
import hashlib
import html
import json
import os
import secrets
import struct
import threading
import time
import zlib
from email.utils import formatdate, parsedate_to_datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlencode, urlparse

SEED = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data", "seed.json")
MAX_PHOTO_BYTES = 20 * 1024 * 1024
PROBLEM_TYPES = {"STATION_NONEXISTENT", "STATION_ACTIVE", "STATION_INACTIVE", "WRONG_LOCATION", "WRONG_NAME",
                 "DUPLICATE", "WRONG_PHOTO", "PHOTO_OUTDATED", "OTHER"}


def solid_png(rgb, width=64, height=48):
    """A plain one-colour image, the stand-in's photo of a station."""
    row = b"\x00" + bytes(rgb) * width
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * height)) + chunk(b"IEND", b""))


class State:
    def __init__(self, seed):
        self.lock = threading.RLock()
        now = time.time()
        self.countries = seed["countries"]
        self.photographer_urls = seed["photographerUrls"]
        self.clients = seed["clients"]
        self.users = {u["nickname"]: dict(u) for u in seed["users"]}
        self.stations = {}
        self.photos = {}
        self.next_photo_id = 1
        for s in seed["stations"]:
            station = dict(s)
            if station["photo"]:
                station["photo"] = self.add_photo(station["photo"], solid_png((60 + self.next_photo_id * 40 % 190, 120, 160)))
            self.stations[(s["country"], s["id"])] = station
        self.modified = {c["code"]: now for c in self.countries}
        self.codes = {}
        self.tokens = {}
        self.inbox = []
        self.next_inbox_id = 1

    def add_photo(self, photo, data, extension="png"):
        photo = dict(photo, id=self.next_photo_id, path=f"{self.next_photo_id}.{extension}")
        self.photos[photo["path"]] = data
        self.next_photo_id += 1
        return photo

    def country(self, code):
        return next((c for c in self.countries if c["code"] == code), None)


class Handler(BaseHTTPRequestHandler):
    server_version = "RSAPIStub/1"
    state: State = None

    # ------------------------------------------------------------------ plumbing
    def log_message(self, fmt, *args):
        print("stub:", fmt % args, flush=True)

    def base_url(self):
        return f"http://{self.headers.get('Host', '127.0.0.1')}/"

    def body(self):
        length = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(length) if length else b""

    def json_body(self):
        try:
            return json.loads(self.body() or b"null")
        except ValueError:
            return None

    def form(self):
        return {k: v[0] for k, v in parse_qs(self.body().decode()).items()}

    def send(self, status, payload=None, content_type="application/json", headers=None):
        data = b""
        if payload is not None:
            data = payload if isinstance(payload, bytes) else (
                payload.encode() if isinstance(payload, str) else json.dumps(payload).encode())
        self.send_response(status)
        for k, v in (headers or {}).items():
            self.send_header(k, v)
        if payload is not None:
            self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def user(self):
        auth = self.headers.get("Authorization", "")
        if not auth.startswith("Bearer "):
            return None
        nickname = self.state.tokens.get(auth[7:])
        return self.state.users.get(nickname) if nickname else None

    def route(self):
        url = urlparse(self.path)
        return url.path.strip("/").split("/"), {k: v[0] for k, v in parse_qs(url.query).items()}

    def do_HEAD(self):
        self.do_GET()

    # ------------------------------------------------------------------ reading
    def do_GET(self):
        parts, query = self.route()
        st = self.state
        with st.lock:
            if parts == [""]:
                return self.send(200, "<h1>Station photo API stand-in</h1>", "text/html")
            if parts == ["countries"]:
                return self.send(200, st.countries)
            if parts == ["stations"]:
                return self.stations(query.get("country"))
            if len(parts) == 3 and parts[0] == "stations":
                station = st.stations.get((parts[1], parts[2]))
                if not station:
                    return self.send(404, {"message": "no such station"})
                return self.send(200, f"<h1>{html.escape(station['title'])}</h1>", "text/html")
            if len(parts) == 2 and parts[0] == "photos" and parts[1] in st.photos:
                data = st.photos[parts[1]]
                return self.send(200, data, "image/png" if parts[1].endswith(".png") else "image/jpeg")
            if parts == ["photographers"]:
                return self.photographers(query.get("country"))
            if parts == ["publicInbox"]:
                return self.send(200, [self.public_entry(e) for e in st.inbox
                                       if e["problemType"] is None and e["state"] in ("REVIEW", "CONFLICT")])
            if parts == ["oauth2", "authorize"]:
                return self.login_page(query, "")
            if parts == ["myProfile"]:
                user = self.user()
                if not user:
                    return self.send(401, {"message": "unauthorized"})
                return self.send(200, {k: user[k] for k in ("nickname", "email", "link", "license", "photoOwner",
                                                             "anonymous", "emailVerified")})
            if len(parts) == 2 and parts[0] == "emailVerification":
                for user in st.users.values():
                    if user.get("verificationToken") == parts[1]:
                        user["emailVerified"] = True
                        return self.send(200, "<p>Email verified.</p>", "text/html")
                return self.send(404, {"message": "unknown token"})
        self.send(404, {"message": "not found"})

    def stations(self, country):
        st = self.state
        if not st.country(country or ""):
            return self.send(404, {"message": "unknown country"})
        modified = st.modified[country]
        since = self.headers.get("If-Modified-Since")
        if since:
            try:
                if int(modified) <= parsedate_to_datetime(since).timestamp():
                    return self.send(304)
            except (TypeError, ValueError):
                pass
        result = []
        for (code, _), s in sorted(st.stations.items()):
            if code != country:
                continue
            photo = s["photo"]
            result.append({
                "id": s["id"], "title": s["title"], "lat": s["lat"], "lon": s["lon"], "ds100": s["ds100"],
                "active": s["active"],
                "photoUrl": self.base_url() + "photos/" + photo["path"] if photo else None,
                "photographer": photo["photographer"] if photo else None,
                "photographerUrl": st.photographer_urls.get(photo["photographer"]) if photo else None,
                "license": photo["license"] if photo else None,
                "licenseUrl": None,
                "outdated": photo["outdated"] if photo else False,
                "photoId": photo["id"] if photo else None,
            })
        self.send(200, result, headers={"Last-Modified": formatdate(modified, usegmt=True)})

    def photographers(self, country):
        counts = {}
        for (code, _), s in self.state.stations.items():
            if s["photo"] and (country is None or code == country):
                name = s["photo"]["photographer"]
                counts[name] = counts.get(name, 0) + 1
        ranking = sorted(counts.items(), key=lambda item: (-item[1], item[0].lower()))
        self.send(200, [{"name": name, "photos": photos} for name, photos in ranking])

    def public_entry(self, entry):
        station = self.state.stations.get((entry["countryCode"], entry["stationId"]))
        return {"title": station["title"] if station else entry["title"], "countryCode": entry["countryCode"],
                "stationId": entry["stationId"], "lat": station["lat"] if station else entry["lat"],
                "lon": station["lon"] if station else entry["lon"]}

    # ------------------------------------------------------------------ sign-in (authorization code with PKCE)
    def login_page(self, params, error):
        if params.get("client_id") not in self.state.clients or params.get("response_type") != "code" \
                or params.get("redirect_uri") != self.state.clients[params["client_id"]]:
            return self.send(400, {"message": "invalid authorization request"})
        hidden = "".join(f'<input type="hidden" name="{k}" value="{html.escape(v)}">' for k, v in params.items()
                         if k in ("client_id", "redirect_uri", "response_type", "code_challenge", "code_challenge_method", "state"))
        page = (f"<h1>Sign in</h1><p>{html.escape(error)}</p><form method='post' action='/oauth2/authorize'>{hidden}"
                "<input name='username' placeholder='nickname or email'><input name='password' type='password'>"
                "<button type='submit'>Sign in</button></form>")
        self.send(200, page, "text/html")

    def authorize(self, form):
        st = self.state
        user = next((u for u in st.users.values()
                     if form.get("username") in (u["nickname"], u["email"]) and form.get("password") == u["password"]), None)
        if not user:
            return self.login_page(form, "Wrong nickname or password.")
        if form.get("code_challenge_method") != "S256" or not form.get("code_challenge"):
            return self.send(400, {"message": "PKCE with S256 required"})
        code = secrets.token_urlsafe(16)
        st.codes[code] = (user["nickname"], form["client_id"], form["redirect_uri"], form["code_challenge"])
        query = {"code": code, **({"state": form["state"]} if form.get("state") else {})}
        self.send(302, headers={"Location": form["redirect_uri"] + "?" + urlencode(query)})

    def token(self, form):
        st = self.state
        grant = st.codes.pop(form.get("code", ""), None)
        if form.get("grant_type") != "authorization_code" or not grant:
            return self.send(400, {"error": "invalid_grant"})
        nickname, client_id, redirect_uri, challenge = grant
        verifier = form.get("code_verifier", "")
        expected = base64.urlsafe_b64encode(hashlib.sha256(verifier.encode()).digest()).decode().rstrip("=")
        if client_id != form.get("client_id") or redirect_uri != form.get("redirect_uri") or expected != challenge:
            return self.send(400, {"error": "invalid_grant"})
        token = secrets.token_urlsafe(24)
        st.tokens[token] = nickname
        self.send(200, {"access_token": token, "token_type": "Bearer", "scope": "all"})

    # ------------------------------------------------------------------ writing
    def do_POST(self):
        parts, _ = self.route()
        st = self.state
        with st.lock:
            if parts == ["oauth2", "authorize"]:
                return self.authorize(self.form())
            if parts == ["oauth2", "token"]:
                return self.token(self.form())
            if parts == ["oauth2", "revoke"]:
                st.tokens.pop(self.form().get("token"), None)
                return self.send(200, {})
            if parts == ["adminInbox"]:
                return self.review(self.json_body() or {})
            user = self.user()
            if not user:
                return self.send(401, {"state": "UNAUTHORIZED", "message": "unauthorized"})
            if parts == ["myProfile"]:
                return self.save_profile(user, self.json_body() or {})
            if parts == ["changePassword"]:
                password = (self.json_body() or {}).get("newPassword", "")
                if len(password) < 8:
                    return self.send(400, {"message": "password too short"})
                user["password"] = password
                return self.send(204)
            if parts == ["resendEmailVerification"]:
                user["verificationToken"] = secrets.token_urlsafe(12)
                print(f"stub: mail to {user['email']}: verify at {self.base_url()}emailVerification/{user['verificationToken']}",
                      flush=True)
                return self.send(204)
            if parts == ["photoUpload"]:
                return self.upload(user)
            if parts == ["reportProblem"]:
                return self.report(user, self.json_body() or {})
            if parts == ["userInbox"]:
                ids = self.json_body() or []
                own = {e["id"]: e for e in st.inbox if e["user"] == user["nickname"]}
                return self.send(200, [self.inbox_state(own.get(i), i) for i in ids])
        self.send(404, {"message": "not found"})

    def do_DELETE(self):
        parts, _ = self.route()
        st = self.state
        with st.lock:
            user = self.user()
            if not user:
                return self.send(401, {"message": "unauthorized"})
            if parts == ["myProfile"]:
                del st.users[user["nickname"]]
                for token in [t for t, n in st.tokens.items() if n == user["nickname"]]:
                    del st.tokens[token]
                return self.send(204)
            if len(parts) == 2 and parts[0] == "userInbox":
                entry = next((e for e in st.inbox if str(e["id"]) == parts[1] and e["user"] == user["nickname"]), None)
                if not entry:
                    return self.send(404, {"message": "no such upload"})
                st.inbox.remove(entry)
                return self.send(204)
        self.send(404, {"message": "not found"})

    def save_profile(self, user, profile):
        nickname = (profile.get("nickname") or "").strip()
        email = (profile.get("email") or "").strip()
        if not nickname or "@" not in email:
            return self.send(400, {"message": "nickname and a valid email are required"})
        if any(n != user["nickname"] and (n == nickname or u["email"] == email) for n, u in self.state.users.items()):
            return self.send(409, {"message": "nickname or email taken"})
        if email != user["email"]:
            user["emailVerified"] = False
        old = user["nickname"]
        user.update(nickname=nickname, email=email, link=profile.get("link") or "",
                    license=profile.get("license") or "UNKNOWN", photoOwner=bool(profile.get("photoOwner")),
                    anonymous=bool(profile.get("anonymous")))
        if nickname != old:
            self.state.users[nickname] = self.state.users.pop(old)
            for token, n in self.state.tokens.items():
                if n == old:
                    self.state.tokens[token] = nickname
        self.send(204)

    def upload(self, user):
        st = self.state
        h = self.headers
        data = self.body()
        country, station_id = h.get("Country"), h.get("Station-Id")
        title = unquote(h.get("Station-Title") or "") or None
        comment = unquote(h.get("Comment") or "") or None
        content_type = h.get("Content-Type", "")
        if not content_type.startswith(("image/jpeg", "image/png")):
            return self.send(415, {"state": "UNSUPPORTED_CONTENT_TYPE"})
        if len(data) > MAX_PHOTO_BYTES:
            return self.send(413, {"state": "PHOTO_TOO_LARGE"})
        if not data or user["license"] != "CC0" or not user["photoOwner"]:
            return self.send(400, {"state": "NOT_ENOUGH_DATA", "message": "photo, CC0 licence and own photos required"})
        c = st.country(country)
        if c is not None and not c["allowPhotoUploads"]:
            return self.send(400, {"state": "NOT_ENOUGH_DATA", "message": "uploads disabled for " + country})
        lat = lon = None
        if station_id:
            station = st.stations.get((country, station_id))
            if not station:
                return self.send(400, {"state": "NOT_ENOUGH_DATA", "message": "unknown station"})
        else:
            try:
                lat, lon = float(h.get("Latitude")), float(h.get("Longitude"))
            except (TypeError, ValueError):
                return self.send(400, {"state": "NOT_ENOUGH_DATA", "message": "title and coordinates required"})
            if not title:
                return self.send(400, {"state": "NOT_ENOUGH_DATA", "message": "title and coordinates required"})
            if not (-90 <= lat <= 90 and -180 <= lon <= 180):
                return self.send(400, {"state": "LAT_LON_OUT_OF_RANGE"})
        conflict = station_id and (st.stations[(country, station_id)]["photo"] or any(
            e["countryCode"] == country and e["stationId"] == station_id and e["problemType"] is None
            and e["state"] in ("REVIEW", "CONFLICT") for e in st.inbox))
        entry = self.new_entry(user, country, station_id, title, lat, lon, comment, None)
        entry.update(photo=data, extension="png" if content_type.startswith("image/png") else "jpg",
                     crc32=zlib.crc32(data), active=h.get("Active", "true") != "false",
                     state="CONFLICT" if conflict else "REVIEW")
        self.send(409 if conflict else 202, {"state": entry["state"], "id": entry["id"], "crc32": entry["crc32"],
                                              "inboxUrl": entry["inboxUrl"]})

    def report(self, user, r):
        st = self.state
        if not user["emailVerified"]:
            return self.send(401, {"state": "UNAUTHORIZED", "message": "email not verified"})
        station = st.stations.get((r.get("countryCode"), r.get("stationId")))
        kind = r.get("type")
        missing = (not station or kind not in PROBLEM_TYPES or not (r.get("comment") or "").strip()
                   or (kind == "WRONG_NAME" and not r.get("title"))
                   or (kind == "WRONG_LOCATION" and (r.get("lat") is None or r.get("lon") is None))
                   or (kind in ("WRONG_PHOTO", "PHOTO_OUTDATED") and not (station["photo"] and station["photo"]["id"] == r.get("photoId"))))
        if missing:
            return self.send(400, {"state": "NOT_ENOUGH_DATA"})
        if kind == "WRONG_LOCATION" and not (-90 <= r["lat"] <= 90 and -180 <= r["lon"] <= 180):
            return self.send(400, {"state": "LAT_LON_OUT_OF_RANGE"})
        entry = self.new_entry(user, r["countryCode"], r["stationId"], r.get("title"), r.get("lat"), r.get("lon"),
                               r["comment"], kind)
        self.send(202, {"state": "REVIEW", "id": entry["id"]})

    def new_entry(self, user, country, station_id, title, lat, lon, comment, problem_type):
        st = self.state
        entry = {"id": st.next_inbox_id, "user": user["nickname"], "countryCode": country, "stationId": station_id,
                 "title": title, "lat": lat, "lon": lon, "comment": comment, "problemType": problem_type,
                 "state": "REVIEW", "rejectedReason": None, "crc32": None, "createdAt": time.time(),
                 "inboxUrl": f"{self.base_url()}inbox/{st.next_inbox_id}"}
        st.next_inbox_id += 1
        st.inbox.append(entry)
        return entry

    @staticmethod
    def inbox_state(entry, entry_id):
        if not entry:
            return {"id": entry_id, "state": "UNKNOWN", "rejectedReason": None, "inboxUrl": None, "crc32": None}
        return {"id": entry["id"], "state": entry["state"], "rejectedReason": entry["rejectedReason"],
                "inboxUrl": entry["inboxUrl"], "crc32": entry["crc32"]}

    def review(self, decision):
        st = self.state
        entry = next((e for e in st.inbox if e["id"] == decision.get("id")), None)
        if not entry or entry["state"] not in ("REVIEW", "CONFLICT"):
            return self.send(404, {"message": "nothing to review with this id"})
        if decision.get("command") == "REJECT":
            entry.update(state="REJECTED", rejectedReason=decision.get("rejectReason") or "rejected")
            return self.send(200, self.inbox_state(entry, entry["id"]))
        if decision.get("command") != "ACCEPT":
            return self.send(400, {"message": "command is ACCEPT or REJECT"})
        key = (entry["countryCode"], entry["stationId"])
        if entry["problemType"] is None:
            if entry["stationId"] is None:
                key = (entry["countryCode"] or "de", "Z%d" % entry["id"])
                st.stations[key] = {"country": key[0], "id": key[1], "title": entry["title"], "lat": entry["lat"],
                                    "lon": entry["lon"], "ds100": None, "active": entry["active"], "photo": None}
            st.stations[key]["photo"] = st.add_photo({"photographer": entry["user"], "license": "CC0", "outdated": False},
                                                     entry["photo"], entry["extension"])
        else:
            station = st.stations[key]
            kind = entry["problemType"]
            if kind == "WRONG_NAME":
                station["title"] = entry["title"]
            elif kind == "WRONG_LOCATION":
                station.update(lat=entry["lat"], lon=entry["lon"])
            elif kind in ("STATION_ACTIVE", "STATION_INACTIVE"):
                station["active"] = kind == "STATION_ACTIVE"
            elif kind == "PHOTO_OUTDATED" and station["photo"]:
                station["photo"]["outdated"] = True
        st.modified[key[0]] = time.time() + 1
        entry["state"] = "ACCEPTED"
        self.send(200, self.inbox_state(entry, entry["id"]))


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8000)
    args = parser.parse_args()
    with open(SEED, encoding="utf-8") as seed:
        Handler.state = State(json.load(seed))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print(f"stub: station photo API stand-in on http://127.0.0.1:{args.port}/", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
