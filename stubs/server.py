#!/usr/bin/env python3
"""Stand-in for the app's servers, on localhost only: the REST backend (/api/v3, /api/v4) and the
realtime chat service that the PubNub SDK talks to (publish, subscribe, history with message actions,
presence and state), both from this one process and port. Data lives in memory, seeded from data.json.

    python3 stubs/server.py <port>     (0 picks a free port; the port is printed on the first line)

Sign-in providers (Google, Facebook, Okta) are not rebuilt: data.json's socialTokens stand for their
tokens. Translation is a plain stand-in: it marks each text with the target language.
The abuse reports server (POST /reports, at the root) is served too; GET /_stub/reports lists what it got.
POST /_stub/magic-link (email) mints the sign-in link an email would carry.
POST /_stub/reset re-seeds everything (for tests).
"""
import base64, hashlib, hmac, json, os, re, secrets, struct, sys, threading, time, zlib
from datetime import datetime, timezone
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json')
ROLES = ['reader', 'staff-access', 'editor-limited', 'editor', 'admin']
REACTIONS = ['like', 'love', 'haha', 'wow', 'sad', 'angry']


class ApiError(Exception):
    pass


def fail(status, code, message):
    raise ApiError(status, code, message)


def now():
    return datetime.now(timezone.utc).strftime('%Y-%m-%dT%H:%M:%S.%f')[:-3] + 'Z'


def totp(secret):
    key = base64.b32decode(secret + '=' * (-len(secret) % 8))
    h = hmac.new(key, struct.pack('>Q', int(time.time() // 30)), hashlib.sha1).digest()
    o = h[-1] & 15
    return '%06d' % ((struct.unpack('>I', h[o:o + 4])[0] & 0x7fffffff) % 1000000)


def png(name):
    """A small solid placeholder image, its colour taken from the name."""
    c = zlib.crc32(name.encode())
    row = b'\0' + bytes(((c >> 16) & 255, (c >> 8) & 255, c & 255)) * 64

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 64, 64, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(row * 64)) + chunk(b'IEND', b''))


def pdf(name):
    """A small one-page placeholder document, the page filled with a colour taken from the name."""
    c = zlib.crc32(name.encode())
    fill = b'%.2f %.2f %.2f rg 0 0 612 792 re f' % ((c >> 16 & 255) / 255, (c >> 8 & 255) / 255, (c & 255) / 255)
    objs = [b'<< /Type /Catalog /Pages 2 0 R >>', b'<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
            b'<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << >> >>',
            b'<< /Length %d >>\nstream\n%s\nendstream' % (len(fill), fill)]
    out, offsets = b'%PDF-1.4\n', []
    for i, o in enumerate(objs, 1):
        offsets.append(len(out))
        out += b'%d 0 obj\n%s\nendobj\n' % (i, o)
    xref = b'xref\n0 5\n0000000000 65535 f \n' + b''.join(b'%010d 00000 n \n' % o for o in offsets)
    return out + xref + b'trailer\n<< /Size 5 /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n' % len(out)


def flag(q, name, default=False):
    return default if q.get(name) is None else q[name] == 'true'


class Store:
    def __init__(self):
        self.lock = threading.RLock()
        self.cond = threading.Condition(self.lock)
        self.last_tt = 0
        self.reset()

    def reset(self):
        with open(DATA) as f:
            d = json.load(f)
        self.users, self.channels, self.stories, self.posts, self.comments, self.chats = (
            {x['id']: x for x in d[k]} for k in ('users', 'channels', 'stories', 'posts', 'comments', 'chats'))
        self.notes, self.rich, self.social, self.keys = d['notes'], d['richText'], d['socialTokens'], d['pubnub']
        self.in_app_messages, self.reports = d['inAppMessages'], []
        self.tokens, self.links, self.media, self.next_id = {}, {}, {}, 1000
        self.events, self.history, self.actions, self.present = [], {}, {}, {}
        tt = self.tt() - 10 ** 10
        for chat in self.chats.values():
            for m in chat.pop('messages', []):
                tt += 10 ** 7
                self.publish('chat.%d' % chat['id'], dict(m, chatId=chat['id']), str(m['author']['id']), tt)

    def new_id(self):
        self.next_id += 1
        return self.next_id

    # ---- access rules ----
    def role(self, uid, channel_id):
        return self.channels.get(channel_id, {}).get('members', {}).get(str(uid))

    def member(self, uid, channel_id):
        return self.role(uid, channel_id) or fail(403, 'Forbidden', 'Channel access denied')

    def can_edit(self, uid, story):
        r = self.role(uid, story['channelId'])
        return r in ('admin', 'editor') or (r == 'editor-limited' and story.get('allowAccessToEditorLimited'))

    def story_for(self, uid, sid):
        s = self.stories.get(sid)
        r = s and self.role(uid, s['channelId'])
        if not r or (s['status'] != 'published' and r == 'reader'):
            fail(404, 'NotFound', 'Story not found')
        return s

    def visible(self, uid, p):
        if 'chatId' in p:
            return str(uid) in self.chats[p['chatId']]['members']
        s = self.stories[p['storyId']]
        r = self.role(uid, s['channelId'])
        return bool(r) and (r != 'reader' or (p.get('published', True) and s['status'] == 'published'))

    def post_for(self, uid, pid, sid=None):
        p = self.posts.get(int(pid))
        if not p or (sid is not None and p.get('storyId') != int(sid)) or not self.visible(uid, p):
            fail(404, 'NotFound', 'Item not found')
        return p

    def comment_for(self, uid, sid, pid, cid):
        p, c = self.post_for(uid, pid, sid), self.comments.get(int(cid))
        return (p, c) if c and c['postId'] == p['id'] else fail(404, 'NotFound', 'Comment not found')

    def story_posts(self, uid, sid):
        ps = [p for p in self.posts.values() if p.get('storyId') == sid and self.visible(uid, p)]
        return sorted(ps, key=lambda p: p['postedTime'], reverse=True)

    def feed_posts(self, uid, channel_id):
        self.member(uid, channel_id)
        ps = [p for p in self.posts.values() if p.get('storyId') and self.visible(uid, p)
              and self.stories[p['storyId']]['channelId'] == channel_id
              and self.stories[p['storyId']].get('includeInNewsFeed', True)]
        return sorted(ps, key=lambda p: p['postedTime'], reverse=True)

    def chat_for(self, uid, cid, member=True):
        c = self.chats.get(int(cid)) or fail(404, 'NotFound', 'Chat not found')
        a = c['members'].get(str(uid))
        if a == 'banned' or (not a and (member or c['accessType'] == 'private')) or not self.role(uid, c['channelId']):
            fail(403, 'Forbidden', 'Chat access denied')
        return c

    # ---- JSON in the form the app's beans read ----
    def image(self, u):
        return {'url': u['avatar'], 'width': 64, 'height': 64} if u.get('avatar') else None

    def user_json(self, u, token=None):
        out = {k: u.get(k) for k in ('id', 'name', 'email', 'avatar', 'url', 'phone', 'department', 'bio',
                                     'position', 'personality', 'links', 'location')}
        out.update(username=u['name'], userRole=u.get('role'), majorUserRole=u.get('role'),
                   settings={'isAppLocked': bool(u.get('appLocked'))}, isAppLocked=bool(u.get('appLocked')))
        return dict(out, token=token) if token else out

    def author(self, uid):
        a = self.users.get(uid)
        return a and {'id': a['id'], 'name': a['name'], 'email': a['email'], 'avatar': self.image(a), 'image': self.image(a)}

    def comment_json(self, c, uid):
        likes = c.setdefault('likes', [])
        return {'id': c['id'], 'storyId': self.posts[c['postId']].get('storyId'), 'itemId': c['postId'],
                'parentId': c.get('parentId'), 'hidden': False, 'content': c['content'],
                'createdAt': c['createdAt'], 'updatedAt': c.get('updatedAt', c['createdAt']),
                'contentUpdatedAt': c.get('contentUpdatedAt'), 'author': self.author(c['authorId']),
                'reactions': {'like': len(likes), 'myReaction': 'like' if uid in likes else None},
                'repliesCount': sum(1 for r in self.comments.values() if r.get('parentId') == c['id'])}

    def post_comments(self, pid):
        return sorted((c for c in self.comments.values() if c['postId'] == pid), key=lambda c: c['createdAt'])

    def reactions_json(self, p, uid):
        mine = p.setdefault('reactions', {})
        return dict({r: list(mine.values()).count(r) for r in REACTIONS}, myReaction=mine.get(str(uid)))

    def post_json(self, p, uid, comments=True):
        out = {k: v for k, v in p.items() if k not in ('authorId', 'allowComment', 'allowCardReactions', 'teaserStyle')}
        cs = self.post_comments(p['id'])
        out.update(created=p.get('created', p['postedTime']), updated=p.get('updated', p['postedTime']),
                   contentVersion=str(p.get('version', 1)), locale=p.get('locale', 'en'),
                   mixSourceName=self.stories.get(p.get('storyId'), {}).get('title', ''), commentsCount=len(cs),
                   reactions=self.reactions_json(p, uid), author=self.author(p.get('authorId')),
                   options={'allowComment': p.get('allowComment', True),
                            'allowCardReactions': p.get('allowCardReactions', True)},
                   styles={'showAuthor': True, 'teaserStyle': p.get('teaserStyle', 'default')})
        if comments:
            out['comments'] = [self.comment_json(c, uid) for c in cs if not c.get('parentId')][-3:]
        return out

    def story_json(self, s, uid, items=True, comments=True):
        ps = self.story_posts(uid, s['id'])
        out = dict(s, readOnly=s.get('readOnly', False) or not self.can_edit(uid, s), itemsCount=len(ps),
                   author=self.author(self.channels[s['channelId']].get('ownerId')))
        return dict(out, items=[self.post_json(p, uid, comments) for p in ps[:20]]) if items else out

    def channel_json(self, c, uid, unpublished):
        owner, r = self.users.get(c.get('ownerId'), {}), self.role(uid, c['id'])
        out = {k: v for k, v in c.items() if k != 'members'}
        out.update(role=r, roleId=ROLES.index(r) + 1, ownerName=owner.get('name'), ownerEmail=owner.get('email'),
                   stories=[{k: s.get(k) for k in ('id', 'title', 'status', 'allowAccessToEditorLimited',
                                                   'allowAccessToReader')} for s in self.stories.values()
                            if s['channelId'] == c['id'] and (s['status'] == 'published' or (unpublished and r != 'reader'))])
        return out

    def chat_json(self, c, uid):
        others = [self.users[int(m)] for m in c['members'] if int(m) != uid]
        n = len(c['members'])
        return {'chatId': c['id'], 'id': c['id'], 'channelId': c['channelId'], 'name': c['name'],
                'payload': c.get('payload'), 'type': c['type'], 'accessType': c['accessType'],
                'access': c['members'].get(str(uid)), 'publicToJoin': c['accessType'] != 'private',
                'level': 'channel', 'descriptor': 'chat.%d' % c['id'], 'created': c['created'],
                'updated': c.get('updated', c['created']), 'receivePushes': uid not in c.get('pushOff', []),
                'thumbnails': [{'initials': ''.join(w[0] for w in u['name'].split()[:2]), 'image': u.get('avatar')}
                               for u in others[:3]],
                'image': {'url': c['image']} if c.get('image') else None, 'usersCount': n, 'userCount': n,
                'recipientId': others[0]['id'] if c['type'] == 'p2p' and others else None,
                'storyId': c.get('storyId'), 'itemId': c.get('itemId'), 'promoted': c.get('promoted', False)}

    # ---- changes ----
    def note_comment(self, to, actor, action, c):
        p = self.posts[c['postId']]
        if 'storyId' not in p or to == actor:
            return
        ch = self.stories[p['storyId']]['channelId']

        def content(x):
            return x and {'id': x['id'], 'channelId': ch, 'comment': x['content'], 'parentId': x.get('parentId'),
                          'itemId': x['postId'], 'storyId': p['storyId']}
        a = self.users[actor]
        self.notes.append({'type': 'comment', 'id': self.new_id(), 'to': to, 'channelId': ch, 'postedAt': now(),
                           'action': action, 'comment': content(c), 'parentComment': content(self.comments.get(c.get('parentId'))),
                           'author': {'id': a['id'], 'name': a['name'], 'avatar': a.get('avatar'), 'email': a['email']}})

    def add_media(self, mime, data):
        mid = self.new_id()
        self.media[mid] = {'id': mid, 'mime': mime, 'data': data, 'url': '/media/%d' % mid, 'status': 'ok'}
        return {'id': mid, 'url': '/media/%d' % mid}

    def new_post(self, uid, f, files, story=None, chat=None, kind=None):
        """A post from PostUploadService's form fields: files are sent first and named by id."""
        f = dict(f, **{'imageId': self.add_media(*fl)['id'] for fl in files.values()})
        kind = kind or f.get('type') or 'editorial'

        def media(key, url_key=None):
            m = self.media.get(int(f.get(key) or 0))
            m = m and {k: m[k] for k in ('id', 'url', 'status')}
            return m or ({'url': f[url_key]} if f.get(url_key) else None)
        p = {'id': self.new_id(), 'type': kind, 'authorId': uid, 'postedTime': now(), 'headline': f.get('headline'),
             'published': str(f.get('published', 'true')).lower() != 'false', 'formattedText': f.get('formattedText'),
             'text': f.get('text'), 'caption': f.get('caption') or f.get('title')}
        if kind == 'article':
            p.update(title=f.get('title'), abstract=f.get('abstract'), sourceName=f.get('sourceName'),
                     url=f.get('url'), image=media('imageId', 'image'))
        elif kind == 'quote':
            p.update(url=f.get('url'), text=f.get('quote'), quoteSource=f.get('quoteSource'),
                     quotePersonName=f.get('quotePerson'), quotePersonHandle=f.get('quotePersonHandle'),
                     quotePersonImage=media('', 'quotePersonImage'), quoteCreated=f.get('quoteCreated'),
                     image=media('imageId', 'image'))
        elif kind == 'image':
            pic = media('image') or media('imageId')
            p['gallery'] = [{'type': 'image', 'image': pic, 'description': p['caption']}] if pic else []
        elif kind in ('video', 'audio'):
            p.update({'image': media('imageId'), kind: media(kind + 'Id')})
        else:
            p['type'] = 'editorial'
        p.update({'storyId': story['id']} if story else {'chatId': chat['id']})
        self.posts[p['id']] = p
        if chat:
            self.chat_message(chat, uid, {'type': 'post', 'attachment': {'id': p['id']}, 'text': p['headline']})
        return p

    def chat_message(self, chat, uid, body):
        msg = dict(body, chatId=chat['id'], author={'id': uid, 'name': self.users[uid]['name']})
        self.publish('chat.%d' % chat['id'], msg, str(uid))

    # ---- the realtime side ----
    def tt(self):
        self.last_tt = max(self.last_tt + 1, time.time_ns() // 100)
        return self.last_tt

    def publish(self, ch, payload, uuid, tt=None, store=True, kind=None, meta=None):
        with self.cond:
            ev = {'tt': tt or self.tt(), 'ch': ch, 'd': payload, 'uuid': uuid, 'e': kind, 'meta': meta}
            if store and kind is None:
                self.history.setdefault(ch, []).append(ev)
            self.events.append(ev)
            del self.events[:-2000]
            self.cond.notify_all()
            return ev['tt']

    def presence_event(self, ch, action, uuid, state=None):
        self.publish(ch + '-pnpres', {'action': action, 'uuid': uuid, 'timestamp': int(time.time()),
                                      'occupancy': len(self.present.get(ch, {})), 'data': state}, uuid, store=False)

    def here(self, chans, uuid, states):
        for ch in chans:
            seen = self.present.setdefault(ch, {})
            if uuid not in seen:
                seen[uuid] = {}
                self.presence_event(ch, 'join', uuid)
            if ch in states:
                seen[uuid] = states[ch]


S = Store()


# ---------------------------------------------------------------- REST
class Req:
    def __init__(self, method, q, headers, body):
        self.m, self.q, self.token = method, q, headers.get('x-brasarel-token')
        self.uid = S.tokens.get(self.token)
        self.f, self.files, self.lists = {}, {}, {}
        ctype = headers.get('Content-Type', '')
        if not body:
            pass
        elif 'json' in ctype:
            self.f = json.loads(body)
        elif ctype.startswith('multipart/'):
            msg = BytesParser(policy=HTTP).parsebytes(b'Content-Type: ' + ctype.encode() + b'\r\n\r\n' + body)
            for part in msg.iter_parts():
                name, data = part.get_param('name', header='content-disposition'), part.get_payload(decode=True)
                if part.get_filename() is None:
                    self.f[name] = data.decode()
                else:
                    self.files[name] = (part.get_content_type(), data)
        else:
            self.lists = parse_qs(body.decode(), keep_blank_values=True)
            self.f = {k: v[0] for k, v in self.lists.items()}

    def page(self, items, fn=None):
        offset, limit = int(self.q.get('offset') or 0), int(self.q.get('limit') or 20)
        return {'count': len(items), 'limit': limit, 'data': [fn(x) if fn else x for x in items[offset:offset + limit]]}

    def posts(self, ps):
        return self.page(ps, lambda p: S.post_json(p, self.uid, flag(self.q, 'includeComments')))


def by_email(r):
    return next((u for u in S.users.values() if u['email'].lower() == (r.f.get('email') or '').lower()), None)


def signed_in(u):
    if not u:
        fail(401, 'auth/credentials-unknown', 'Unknown credentials')
    token = secrets.token_hex(16)
    S.tokens[token] = u['id']
    return S.user_json(u, token)


def r_login(r):
    u = by_email(r)
    if not u or u.get('password') != r.f.get('pwd'):
        fail(401, 'auth/credentials-unknown', 'Unknown email or password')
    if u.get('twoFactor') == 'setup':
        fail(403, '2fa_config_unknown', 'Two-factor authentication is not set up')
    if u.get('otpSecret') and r.f.get('otp') != totp(u['otpSecret']):
        fail(403, 'otp_required', 'A valid one-time code is required')
    return signed_in(u)


def r_2fa(r):
    u = by_email(r)
    if not u or u.pop('twoFactor', None) != 'setup':
        fail(404, 'NotFound', 'No two-factor setup pending')
    u['otpSecret'] = base64.b32encode(secrets.token_bytes(10)).decode()
    return {'email': u['email'], 'secret': u['otpSecret'],
            'url': 'otpauth://totp/Brasarel:%s?secret=%s' % (u['email'], u['otpSecret'])}


def r_register(r):
    email, name = (r.f.get('email') or '').strip(), (r.f.get('name') or '').strip()
    if not re.match(r'[^@\s]+@[^@\s]+$', email) or not name:
        fail(422, 'FieldValidation', 'A name and a valid email are required')
    if by_email(r):
        fail(409, 'auth/email-exists', 'This email is registered')
    uid = S.new_id()
    u = S.users[uid] = {'id': uid, 'name': name, 'email': email, 'role': 'reader'}
    token = secrets.token_hex(8)
    S.links[token] = u['id']
    print('magic link for %s: %s' % (email, token), file=sys.stderr, flush=True)
    return {}


def r_magic_link(r):  # the link a sign-in email would carry, for tests
    token = secrets.token_hex(8)
    S.links[token] = (by_email(r) or fail(404, 'NotFound', 'No such user'))['id']
    return {'token': token}


def r_profile(r):
    u, f = S.users[r.uid], r.f
    u.update({name: f[key] for key, name in (('screenName', 'name'), ('bio', 'bio'), ('phone', 'phone'),
                                             ('department', 'department'), ('position', 'position')) if key in f})
    if f.get('imageId') is not None:
        u['avatar'] = S.media.get(int(f['imageId']), {}).get('url') or fail(404, 'NotFound', 'Image not found')
    for key in ('location', 'links'):
        u[key] = dict(u.get(key) or {}, **(f.get(key) or {}))
    return S.user_json(u)


def r_stories(r, cid):
    c = S.channels.get(int(cid))
    role = S.member(r.uid, c and c['id'])
    q = r.q
    ss = [s for s in S.stories.values() if s['channelId'] == c['id'] and (s['status'] == 'published' or role != 'reader')
          and not (flag(q, 'excludePinned') and s['id'] == c.get('pinnedStoryId'))
          and not (flag(q, 'onlyIncludedInMixTab') and not s.get('includeInMixTab', True))
          and not (flag(q, 'onlyIncludedInMixTab2') and not s.get('includeInMixTab2'))]
    return [S.story_json(s, r.uid, not flag(q, 'excludeItems'), flag(q, 'includeComments'))
            for s in sorted(ss, key=lambda s: s.get('position', 0))]


def r_composed(r, cid):
    cid, uid, comments = int(cid), r.uid, flag(r.q, 'includeComments')
    sections = [{'type': 'story-card-item', 'data': {'item': p}} for p in S.feed_posts(uid, cid)]
    side = [s for s in S.stories.values() if s['channelId'] == cid and not s.get('includeInNewsFeed', True)
            and s['status'] == 'published' and S.story_posts(uid, s['id'])]
    for i, s in enumerate(side):
        ps = S.story_posts(uid, s['id'])
        sections.insert(2 + 3 * i, {'type': 'horizontal-story-feed',
                                    'data': {'storyId': s['id'], 'count': len(ps), 'items': ps[:10]}})
    chats = r_promoted(r, cid)['chats']
    if chats:
        sections.insert(4, {'type': 'chat-promotions', 'data': {'count': len(chats), 'chats': chats}})

    def render(s):
        d = s['data']
        if 'item' in d:
            return dict(s, data={'item': S.post_json(d['item'], uid, comments)})
        return dict(s, data=dict(d, items=[S.post_json(p, uid, comments) for p in d['items']])) if 'items' in d else s
    return r.page(sections, render)


def r_promoted(r, cid):
    S.member(r.uid, int(cid))
    cs = [S.chat_json(c, r.uid) for c in S.chats.values() if c['channelId'] == int(cid) and c.get('promoted')]
    return {'chats': cs, 'chatsCount': len(cs)}


def r_search(r, cid):
    text = (r.q.get('query') or r.q.get('search') or '').lower()
    return r.posts([p for p in S.feed_posts(r.uid, int(cid)) if text and any(
        text in (p.get(k) or '').lower() for k in ('headline', 'title', 'abstract', 'text', 'caption'))])


def r_react(r, sid, pid):
    p, reaction = S.post_for(r.uid, pid, sid), (r.f.get('reaction') or '').lower()
    if reaction not in REACTIONS:
        fail(422, 'FieldValidation', 'Unknown reaction')
    if not p.get('allowCardReactions', True):
        fail(403, 'Forbidden', 'Reactions are off for this item')
    mine = p.setdefault('reactions', {})
    if mine.pop(str(r.uid), None) != reaction:
        mine[str(r.uid)] = reaction
    return {'reactions': S.reactions_json(p, r.uid)}


def r_translate(r):
    """Stand-in: no translation service can be had here; each text comes back marked with the language."""
    p, lang = S.post_for(r.uid, r.f.get('id') or 0), r.f.get('language') or 'en'

    def tr(s):
        return s and '[%s] %s' % (lang, s)
    fields = {k: tr(p.get(k)) for k in ('headline', 'title', 'text', 'caption')}
    fields['abstract'] = tr(p.get('abstract') or p.get('intro'))
    fields.update(type=p['type'], quote=tr(p.get('text')),
                  captions=[{'caption': tr(g.get('description'))} for g in p.get('gallery') or []])
    return {'id': p['id'], 'type': r.f.get('target') or 'card', 'version': str(p.get('version', 1)), 'to': lang,
            'fields': fields}


def r_comments(r, sid, pid):
    p, uid = S.post_for(r.uid, pid, sid), r.uid
    if r.m == 'GET':
        cs = S.post_comments(p['id'])
        return {'count': len(cs), 'data': [S.comment_json(c, uid) for c in cs]}
    if not p.get('allowComment', True):
        fail(403, 'Forbidden', 'Comments are off for this item')
    if not (r.f.get('comment') or '').strip():
        fail(422, 'FieldValidation', 'The comment is empty')
    parent = r.f.get('parentId') and S.comment_for(uid, sid, pid, r.f['parentId'])[1]
    c = {'id': S.new_id(), 'postId': p['id'], 'parentId': parent and parent['id'], 'authorId': uid,
         'content': r.f['comment'], 'createdAt': now()}
    S.comments[c['id']] = c
    if parent:
        S.note_comment(parent['authorId'], uid, 'reply', c)
    S.note_comment(p.get('authorId'), uid, 'commented', c)
    return S.comment_json(c, uid)


def r_comment(r, sid, pid, cid):
    p, c = S.comment_for(r.uid, sid, pid, cid)
    admin = S.role(r.uid, S.stories[p['storyId']]['channelId']) == 'admin'
    if c['authorId'] != r.uid and not (r.m == 'DELETE' and admin):
        fail(403, 'Forbidden', 'Only the author may change this comment')
    if r.m == 'DELETE':
        for x in [x for x in S.comments.values() if c['id'] in (x['id'], x.get('parentId'))]:
            del S.comments[x['id']]
        return None
    if not (r.f.get('comment') or '').strip():
        fail(422, 'FieldValidation', 'The comment is empty')
    c.update(content=r.f['comment'], updatedAt=now(), contentUpdatedAt=now())
    return {'ok': True}


def r_comment_like(r, sid, pid, cid):
    c = S.comment_for(r.uid, sid, pid, cid)[1]
    likes = c.setdefault('likes', [])
    if r.uid in likes:
        likes.remove(r.uid)
    else:
        likes.append(r.uid)
        S.note_comment(c['authorId'], r.uid, 'like', c)
    return {'reactions': S.comment_json(c, r.uid)['reactions']}


def r_notes(r, cid):
    S.member(r.uid, int(cid))
    ns = [n for n in S.notes if n.get('channelId') == int(cid) and (
        (n['type'] == 'default' and (n.get('published', True) or not flag(r.q, 'published', True)))
        or (n['type'] == 'comment' and n['to'] == r.uid and flag(r.q, 'include_comments', True)))]
    ns.sort(key=lambda n: n.get('postedAt') or n.get('deliveringTime') or n['created'], reverse=True)
    return r.page([{k: v for k, v in n.items() if k != 'to'} for n in ns])


def r_upload(r, kind):
    return S.add_media(*r.files['file']) if 'file' in r.files else fail(422, 'FieldValidation', 'A file is required')


def r_story_post(r, sid, image=None):
    s = S.story_for(r.uid, int(sid))
    if not S.can_edit(r.uid, s):
        fail(403, 'Forbidden', 'Story access denied')
    return S.post_json(S.new_post(r.uid, r.f, r.files, story=s, kind=image and 'image'), r.uid)


def writable(r, cid):
    c = S.chat_for(r.uid, cid)
    return c if c['members'][str(r.uid)] != 'r' else fail(403, 'Forbidden', 'Chat access denied')


def r_chat_items(r, cid, image=None):
    if r.m == 'GET':
        c = S.chat_for(r.uid, cid)
        return [S.post_json(S.posts[int(i)], r.uid) for i in r.q.getall('id')
                if S.posts.get(int(i), {}).get('chatId') == c['id']]
    f = r.f
    if 'url' in f and 'type' not in f:  # a message with a link
        f = dict(f, type='article', title=f.get('title') or f['url'], headline=f.get('text') or f.get('headline'))
    return S.post_json(S.new_post(r.uid, f, r.files, chat=writable(r, cid), kind=image and 'image'), r.uid)


def r_forward(r, cid):
    c = writable(r, cid)
    card = S.post_for(r.uid, r.f.get('cardId') or r.f.get('itemId') or 0)
    p = dict(card, id=S.new_id(), chatId=c['id'], forwardedFrom=card['id'], reactions={})
    p.pop('storyId', None)
    S.posts[p['id']] = p
    S.chat_message(c, r.uid, {'type': 'post', 'attachment': {'id': p['id']}, 'text': r.f.get('comment')})
    return S.post_json(p, r.uid)


def r_pushes(r, cid):
    c = S.chat_for(r.uid, cid)
    off = c.setdefault('pushOff', [])
    if r.uid in off:
        off.remove(r.uid)
    if not next((v for v in r.f.values() if isinstance(v, bool)), True):
        off.append(r.uid)
    return S.chat_json(c, r.uid)


def r_create_chat(r, chid):
    chid, kind = int(chid), r.f.get('type') or 'group'
    ids = sorted({int(i) for i in r.lists.get('userIds[]', [])} | {r.uid})
    S.member(r.uid, chid)
    if kind not in ('p2p', 'group') or len(ids) < 2 or (kind == 'p2p' and len(ids) != 2) \
            or not all(S.role(i, chid) for i in ids):
        fail(422, 'FieldValidation', 'A chat needs members of this channel (two for p2p)')
    same = [c for c in S.chats.values() if kind == 'p2p' == c['type'] and c['channelId'] == chid
            and sorted(map(int, c['members'])) == ids]
    if same:
        return S.chat_json(same[0], r.uid)
    c = {'id': S.new_id(), 'channelId': chid, 'type': kind, 'accessType': 'private', 'created': now(),
         'name': ', '.join(S.users[i]['name'] for i in ids), 'members': {str(i): 'rw' for i in ids}}
    c['members'][str(r.uid)] = 'admin' if kind == 'group' else 'rw'
    S.chats[c['id']] = c
    S.chat_message(c, r.uid, {'type': 'info', 'serviceType': 'chat', 'subtype': 'create', 'data': {'users': ids}})
    return S.chat_json(c, r.uid)


def r_public_chats(r, xid):
    out = r.page([S.chat_json(c, r.uid) for c in S.chats.values() if c['accessType'] != 'private'
                  and S.role(r.uid, c['channelId']) and c['members'].get(str(r.uid)) != 'banned'])
    return {'chats': out['data'], 'count': out['count']}


def r_join(r, xid, cid, action):
    c = S.chat_for(r.uid, cid, member=action == 'leave')
    if action == 'leave':
        del c['members'][str(r.uid)]
    elif str(r.uid) not in c['members']:
        c['members'][str(r.uid)] = 'rw' if c['accessType'] == 'publicWrite' else 'r'
    S.chat_message(c, r.uid, {'type': 'info', 'serviceType': 'chat', 'subtype': action,
                              'data': {'self': True, 'users': [r.uid]}})
    return S.chat_json(c, r.uid)


def r_members(r, xid, cid):
    c = S.chat_for(r.uid, cid, member=False)
    ids = [int(i) for v in r.q.getall('id') for i in v.split(',') if i] or [int(k) for k in c['members']]
    return [{'id': u['id'], 'name': u['name'], 'email': u['email'], 'avatar': u.get('avatar'), 'deleted': False,
             'access': c['members'].get(str(u['id']))} for u in map(S.users.get, ids) if u]


def chats_of(r):
    return {'chats': [S.chat_json(c, r.uid) for c in S.chats.values() if c['members'].get(str(r.uid)) not in (None, 'banned')],
            'token': r.token, 'pubKey': S.keys['pubKey'], 'subKey': S.keys['subKey']}


N = r'(\d+)'
ROUTES = [(m, re.compile('^' + p + '$'), fn, auth) for m, p, fn, auth in [
    ('POST', '_stub/reset', lambda r: S.reset() or {'ok': True}, False),
    ('POST', 'login', r_login, False),
    ('POST', 'register/(?:google|facebook|okta)', lambda r: signed_in(S.users.get(S.social.get(r.f.get('access_token')))), False),
    ('POST', 'login/magic-link', lambda r: signed_in(S.users.get(S.links.pop(r.f.get('token'), None))), False),
    ('POST', 'register/email', r_register, False),
    ('POST', '2fa', r_2fa, False),
    ('GET', 'in-app-messages', lambda r: S.in_app_messages, True),
    ('POST', 'reports', lambda r: S.reports.append(r.f) or {}, False),  # the abuse reports server (its own host)
    ('GET', '_stub/reports', lambda r: S.reports, False),
    ('POST', '_stub/magic-link', r_magic_link, False),
    ('POST', 'fcm_token', lambda r: S.users[r.uid].update(fcmToken=r.f.get('fcmToken'), deviceToken=r.f.get('deviceToken')) or {}, True),
    ('GET', 'me', lambda r: S.user_json(S.users[r.uid]), True),
    ('GET', 'user/' + N, lambda r, i: S.user_json(S.users.get(int(i)) or fail(404, 'NotFound', 'User not found')), True),
    ('GET', 'organisation/users', lambda r: r.page([S.user_json(u) for u in S.users.values() if (r.q.get('search') or '').lower()
                                                    in (u['name'] + ' ' + u['email']).lower()]), True),
    ('PUT', 'user/profile', r_profile, True),
    ('GET', 'channels', lambda r: [S.channel_json(c, r.uid, flag(r.q, 'unpublished', True)) for c in S.channels.values()
                                   if S.role(r.uid, c['id']) and (flag(r.q, 'read-only', True) or S.role(r.uid, c['id']) != 'reader')], True),
    ('GET', 'channels/' + N, r_stories, True),
    ('GET', 'channels/%s/news-feed' % N, lambda r, cid: r.posts(S.feed_posts(r.uid, int(cid))), True),
    ('GET', 'channels/%s/news-feed/composed' % N, r_composed, True),
    ('GET', 'channels/%s/chats/promotions' % N, r_promoted, True),
    ('POST', 'channels/%s/chats' % N, r_create_chat, True),
    ('GET', 'channels/%s/chats/%s' % (N, N), lambda r, ch, cid: S.chat_json(S.chat_for(r.uid, cid, False), r.uid), True),
    ('GET', 'channels/%s/search' % N, r_search, True),
    ('GET', 'channels/%s/notifications' % N, r_notes, True),
    ('GET', 'stories/%s/items' % N, lambda r, sid: r.posts(S.story_posts(r.uid, S.story_for(r.uid, int(sid))['id'])), True),
    ('GET', 'stories/%s/items/%s' % (N, N), lambda r, sid, pid: S.post_json(S.post_for(r.uid, pid, sid), r.uid), True),
    ('GET', 'stories/%s/items/%s/content' % (N, N), lambda r, sid, pid: S.post_for(r.uid, pid, sid) and (
        S.rich.get(pid) or fail(404, 'NotFound', 'No rich content for this item')), True),
    ('POST', 'stories/%s/items/%s/reaction' % (N, N), r_react, True),
    ('GET|POST', 'stories/%s/items/%s/comments' % (N, N), r_comments, True),
    ('PUT|DELETE', 'stories/%s/items/%s/comments/%s' % (N, N, N), r_comment, True),
    ('POST', 'stories/%s/items/%s/comments/%s/reactions' % (N, N, N), r_comment_like, True),
    ('POST', 'translate', r_translate, True),
    ('POST', 'extension/(image|video|audio)', r_upload, True),
    ('POST', 'extension/story/%s(/image)?' % N, r_story_post, True),
    ('GET|POST', 'chats/%s/items(/image)?' % N, r_chat_items, True),
    ('POST', 'chats/%s/forward' % N, r_forward, True),
    ('POST', 'chats/%s/receive-pushes' % N, r_pushes, True),
    ('GET', 'users/%s/chats' % N, lambda r, xid: chats_of(r), True),
    ('GET', 'users/%s/chats/public' % N, r_public_chats, True),
    ('GET', 'users/%s/chats/%s' % (N, N), lambda r, xid, cid: S.chat_json(S.chat_for(r.uid, cid, False), r.uid), True),
    ('POST', 'users/%s/chats/%s/(join|leave)' % (N, N), r_join, True),
    ('GET', 'users/%s/chats/%s/members' % (N, N), r_members, True),
]]


def rest(method, path, q, headers, body):
    rel = re.sub(r'^/api/v\d+/', '', path).strip('/')
    for m, rx, fn, auth in ROUTES:
        match = rx.match(rel)
        if match and method in m.split('|'):
            r = Req(method, q, headers, body)
            if auth and r.uid is None:
                fail(401, 'Unauthorized', 'token invalid')
            if rel.startswith('users/') and int(match.group(1)) != r.uid:
                fail(403, 'Forbidden', 'Not your account')
            return fn(r, *match.groups())
    fail(404, 'NotFound', 'No such endpoint: %s %s' % (method, path))


# ---------------------------------------------------------------- PubNub (the paths the SDK's services use)
def pn_item(ev, ch):
    acts = {}
    for a in S.actions.get((ch, ev['tt']), []):
        acts.setdefault(a['type'], {}).setdefault(a['value'], []).append(
            {'uuid': a['uuid'], 'actionTimetoken': str(a['actionTimetoken'])})
    return {'message': ev['d'], 'timetoken': str(ev['tt']), 'uuid': ev['uuid'], 'meta': ev['meta'] or '', 'actions': acts}


def pubnub(method, path, q, body):
    p = [unquote(x) for x in path.strip('/').split('/')]
    uuid = q.get('uuid', '')
    states = json.loads(q['state']) if q.get('state') else {}
    if p[:2] == ['time', '0']:
        return [S.tt()]
    if p[0] == 'publish':  # publish/{pub}/{sub}/0/{channel}/0[/{message}]
        msg = json.loads(body if method == 'POST' else unquote(path.strip('/').split('/', 6)[6]))
        tt = S.publish(p[4], msg, uuid, store=q.get('store') != '0', meta=json.loads(q['meta']) if q.get('meta') else None)
        if p[4].startswith('read-receipts.') and isinstance(msg, dict) and msg.get('serviceType') == 'readReceipt':
            S.publish('user-service.' + uuid, {'serviceType': 'user', 'action': 'readReceiptChange',
                                               'readReceipts': {str(msg.get('chatId')): msg.get('lastReadMessage')}}, uuid)
        return [1, 'Sent', str(tt)]
    if p[:2] == ['v2', 'subscribe']:  # v2/subscribe/{sub}/{channels}/0, long poll from tt
        chans = [c for c in p[3].split(',') if c]
        S.here([c for c in chans if not c.endswith('-pnpres')], uuid, states)
        since = int(q.get('tt') or 0)
        if not since:
            return {'t': {'t': str(S.tt()), 'r': 1}, 'm': []}

        def fresh():
            return [e for e in S.events if e['tt'] > since and e['ch'] in chans][:100]
        S.cond.wait_for(fresh, timeout=20)
        evs = fresh()
        return {'t': {'t': str(evs[-1]['tt'] if evs else max(since, S.last_tt)), 'r': 1}, 'm': [
            {'a': '1', 'f': 0, 'i': e['uuid'], 'p': {'t': str(e['tt']), 'r': 1}, 'k': p[2], 'c': e['ch'], 'b': e['ch'],
             'd': e['d'], 'e': e['e'], 'u': e['meta']} for e in evs]}
    if p[0] == 'v3' and p[1] in ('history', 'history-with-actions'):  # v3/.../sub-key/{sub}/channel/{channels}
        start, end = int(q.get('start') or 0), int(q.get('end') or 0)
        n = int(q.get('max') or (25 if p[1] == 'history-with-actions' else 100))
        out, more = {}, None
        for ch in p[5].split(','):
            evs = [e for e in S.history.get(ch, []) if (not start or e['tt'] < start) and e['tt'] >= end]
            page = evs[:n] if end and not start else evs[-n:]
            out[ch] = [pn_item(e, ch) for e in page]
            if len(evs) > n:
                more = {'start': str(page[0]['tt']), 'end': q.get('end'), 'max': n}
        return dict({'status': 200, 'error': False, 'error_message': '', 'channels': out}, **({'more': more} if more else {}))
    if p[:2] == ['v1', 'message-actions'] and len(p) > 6:  # v1/message-actions/{sub}/channel/{ch}/message/{tt}[/action/{tt}]
        ch, lst = p[4], S.actions.setdefault((p[4], int(p[6])), [])
        if method == 'POST':
            a = json.loads(body)
            if any((x['type'], x['value'], x['uuid']) == (a['type'], a['value'], uuid) for x in lst):
                raise ApiError(409, {'status': 409, 'error': {'message': 'Action Already Added', 'source': 'actions'}})
            a = {'type': a['type'], 'value': a['value'], 'uuid': uuid, 'messageTimetoken': int(p[6]), 'actionTimetoken': S.tt()}
            lst.append(a)
        else:
            a = next((x for x in lst if x['actionTimetoken'] == int(p[8]) and x['uuid'] == uuid), None)
            if not a:
                raise ApiError(404, {'status': 404, 'error': {'message': 'Action not found', 'source': 'actions'}})
            lst.remove(a)
        data = {k: str(v) if k.endswith('Timetoken') else v for k, v in a.items()}
        S.publish(ch, {'source': 'actions', 'version': '1.0', 'event': 'added' if method == 'POST' else 'removed',
                       'data': data}, uuid, kind=3)
        return {'status': 200, 'data': data if method == 'POST' else {}}
    if p[:2] == ['v2', 'presence'] and len(p) > 6:  # v2/presence/sub-key/{sub}/channel/{channels}/...
        chans, ok = [c for c in p[5].split(',') if c], {'status': 200, 'message': 'OK', 'service': 'Presence'}
        if p[6] == 'heartbeat':
            S.here(chans, uuid, states)
        elif p[6] == 'leave':
            for ch in chans:
                if S.present.get(ch, {}).pop(uuid, None) is not None:
                    S.presence_event(ch, 'leave', uuid)
        elif p[-1] == 'data':  # .../uuid/{uuid}/data?state=
            for ch in chans:
                S.present.setdefault(ch, {})[p[7]] = states
                S.presence_event(ch, 'state-change', p[7], states)
            return dict(ok, payload=states)
        else:  # .../uuid/{uuid}
            got = {ch: S.present.get(ch, {}).get(p[7], {}) for ch in chans}
            return dict(ok, uuid=p[7], payload=got[chans[0]] if len(chans) == 1 else got)
        return ok
    raise ApiError(404, {'status': 404, 'error': True, 'message': 'Not served by the stand-in'})


# ---------------------------------------------------------------- HTTP
class Query(dict):
    """The first value of each query parameter; getall() gives a repeated one's values."""
    def __init__(self, parsed):
        super().__init__({k: v[0] for k, v in parsed.items()})
        self.getall = lambda k: parsed.get(k, [])


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def handle_any(self):
        url = urlsplit(self.path)
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        q = Query(parse_qs(url.query, keep_blank_values=True))
        status = 200
        try:
            if url.path.startswith('/media/'):
                return self.media(url.path)
            with S.lock:
                if url.path.startswith(('/api/', '/_stub/', '/reports')):
                    out = rest(self.command, url.path, q, self.headers, body)
                    status = 204 if out is None else 200
                else:
                    out = pubnub(self.command, url.path, q, body)
        except ApiError as e:
            status, out = e.args[0], (e.args[1] if len(e.args) == 2 else {'code': e.args[1], 'message': e.args[2]})
        except (ValueError, KeyError, TypeError, IndexError) as e:
            status, out = 400, {'code': 'BadRequest', 'message': '%s: %s' % (type(e).__name__, e)}
        data = b'' if status == 204 else json.dumps(out).replace(
            '"/media/', '"http://%s/media/' % self.headers.get('Host', 'localhost')).encode()
        self.reply(status, 'application/json', data)

    do_GET = do_POST = do_PUT = do_DELETE = handle_any

    def media(self, path):
        item = S.media.get(int(path[7:])) if path[7:].isdigit() else None
        if item:
            return self.reply(200, item['mime'], item['data'])
        if path.endswith('.png'):
            return self.reply(200, 'image/png', png(path))
        if path.endswith('.pdf'):
            return self.reply(200, 'application/pdf', pdf(path))
        self.reply(404, 'application/json', b'{"code":"NotFound","message":"No such file"}')

    def reply(self, status, ctype, data):
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        if os.environ.get('STUB_LOG'):
            sys.stderr.write(fmt % args + '\n')


class Server(ThreadingHTTPServer):
    daemon_threads = True

    def handle_error(self, request, client_address):
        if not isinstance(sys.exc_info()[1], ConnectionError):  # a client that hung up is no fault
            super().handle_error(request, client_address)


if __name__ == '__main__':
    server = Server(('localhost', int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
