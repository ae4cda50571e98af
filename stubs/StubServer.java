// Stand-in for the app's REST backends (V1/V2/V3/User/OAuth/MaaS/MTicket): one JDK 17 server; data from stubs/data/, posted state kept in memory.
// Usage: java stubs/StubServer.java [port] [tokenTtlSeconds]   (defaults 8089 and 3600; binds 127.0.0.1; run from the project root or pass -Dstub.data=DIR)
// Base URLs: http://127.0.0.1:<port>/<kind>/ with kind = v1, v2, v3, user, oauth, maas or mticket; the route table is printed at start.
// Stub-only: GET /stub/state (users, vehicles, codes, reset links, BI tags, uploads); unknown routes answer 404 and are logged.
// New endpoint: on("METHOD", "/kind/path/{param}", x -> ...) in routes(); return a Map/List (JSON, 200) or new Reply(...); throw fail(status, code, message).
import com.sun.net.httpserver.*;
import java.net.*;
import java.nio.file.*;
import java.time.*;
import java.time.format.*;
import java.time.temporal.*;
import java.util.*;
import java.util.regex.*;
import static java.nio.charset.StandardCharsets.*;

@SuppressWarnings("unchecked")
public class StubServer {
  /** A JSON object with typed getters; the parser and m() build these. */
  static class O extends LinkedHashMap<String,Object> {
    String s(String k) { return str(get(k)); }
    double d(String k) { return num(get(k)); }
    O o(String k) { return get(k) instanceof O v ? v : null; }
    List<Object> l(String k) { return get(k) instanceof List<?> v ? (List<Object>) v : new ArrayList<>(); }
    O m(Object... kv) { for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]); return this; }
  }
  static class User { long id; String pw, kyc = "ANY", kycInfo; byte[] image; int imgV; O prof = new O(); Map<Long,O> cars = new LinkedHashMap<>(); List<Object> ads = new ArrayList<>(); }
  record Tok(Long user, long exp, String access) {}

  static Path DATA; static long TTL = 3600; static ZoneId ZONE; static O NET, TR, DIS, PLACES; static List<Object> PLANS; static Object NEWS = List.of();
  static final Map<Long,User> USERS = new LinkedHashMap<>();
  static final Map<String,Tok> TOKENS = new HashMap<>(), REFRESH = new HashMap<>();
  static final Map<String,String> CODES = new LinkedHashMap<>(); // "email:a@b", "phone:+33..", "reset:a@b" -> code
  static final Map<String,String> MAILS = new LinkedHashMap<>(); // the password reset link sent to each e-mail
  static final Set<String> VALIDATED = new LinkedHashSet<>();
  static final List<Object> BI = new ArrayList<>(), UPLOADS = new ArrayList<>(), PUSH_OFF = new ArrayList<>(), PUSH_ON = new ArrayList<>();
  static long nextUser = 1, nextCar = 1, seq = 1;
  static final boolean[] BOTH = {false, true};

  public static void main(String[] a) throws Exception {
    int port = a.length > 0 ? Integer.parseInt(a[0]) : 8089;
    if (a.length > 1) TTL = Long.parseLong(a[1]);
    DATA = Path.of(System.getProperty("stub.data", Files.isDirectory(Path.of("stubs/data")) ? "stubs/data" : "data"));
    NET = (O) load("network.json"); TR = (O) load("transport.json"); DIS = (O) load("disruptions.json");
    PLACES = (O) load("places.json"); PLANS = (List<Object>) load("plans.json");
    ZONE = ZoneId.of(os(NET.get("networks")).get(0).s("timeZone"));
    routes();
    var srv = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    srv.createContext("/", StubServer::serve);
    srv.start();
    ROUTES.forEach(r -> System.out.println("  " + r.method + " " + r.tpl));
    System.out.println("stub server on http://127.0.0.1:" + port + "/  data=" + DATA.toAbsolutePath());
  }

  static Object load(String f) throws Exception { return Json.parse(Files.readString(DATA.resolve(f))); }

  // ------------------------------------------------------------------ route table
  static void routes() {
    on("GET", "/v1/GetNetwork", x -> NET);
    on("GET", "/v1/networks/{networkId}/banners", x -> {
      net(x); var out = new ArrayList<>();
      for (O b : os(DIS.get("banners"))) if (active(b)) { O c = copy(b); c.remove("startDay"); c.remove("endDay"); out.add(c); }
      return m("banners", out);
    });
    on("GET", "/v3/networks/{networkId}/disruptions/boards/lines", StubServer::board);
    on("GET", "/v3/networks/{networkId}/lines/{lineId}/directions", x -> {
      O l = line(x); boolean withSp = !List.of("false", "0").contains(String.valueOf(x.q("stopPoints")));
      var dirs = new ArrayList<>();
      for (boolean r : BOTH) {
        var st = stops(l, r); var sps = new ArrayList<>();
        for (O a : st) sps.add(spJson(a, sp(a, r)));
        dirs.add(m("id", l.s("id") + (r ? ":R" : ":A"), "direction", dir(r), "name", last(st).get("name"),
            "destinationId", last(st).get("id"), "stopPoints", withSp ? sps : null));
      }
      return m("directions", dirs);
    });
    on("GET", "/v3/networks/{networkId}/lines/{lineId}/vehicleJourneys/directions", x -> {
      O l = line(x);
      return m("vehicleJourneys", m("outwardDirection", vehicles(l, false), "returnDirection", vehicles(l, true)));
    });
    on("GET", "/v3/networks/{networkId}/lines/{lineId}/todInformation", x -> {
      O l = line(x), t = l.o("tod");
      if (t == null) throw fail(404, "NO_TOD_ZONE", "line " + l.s("id") + " has no on-demand zone");
      var f = m("type", "Feature", "geometry", m("type", "Polygon", "coordinates", List.of(t.get("polygon"))));
      return m("id", l.get("id"), "lName", l.get("lName"), "operatorId", l.get("operatorId"), "zoneColor", t.get("zoneColor"),
          "opacity", t.get("opacity"), "bookingInfo", t.get("bookingInfo"), "actions", List.of(),
          "geometries", Json.write(m("type", "FeatureCollection", "features", List.of(f))));   // a GeoJSON string
    });
    on("GET", "/v3/networks/{networkId}/lines/{lineId}/twitter", x -> {
      O l = line(x); var h = new StringBuilder();
      for (O d : os(DIS.get("disruptions")))
        if (d.l("lines").contains(l.get("id")) && active(d)) h.append("<p>" + l.s("sName") + ": " + d.s("title") + "</p>");
      return m("html", h.length() > 0 ? h.toString() : String.format(TR.s("twitter"), l.s("sName")));
    });
    on("GET", "/v3/networks/{networkId}/maps", x -> {
      net(x); List<Object> out = copy(PLANS);
      for (O g : os(out)) for (O it : os(g.get("items"))) for (O p : os(it.get("maps"))) {
        String f = str(p.remove("file"));
        p.putAll(m("link", x.host() + "/files/" + f, "sizeInMb", Math.round(Files.size(DATA.resolve(f)) / 1048.576) / 1000.0));
      }
      return out;
    });
    on("GET", "/v3/networks/{networkId}/journeySchedules", StubServer::schedules);
    for (String id : List.of("stopPointId", "stopAreaId"))   // next departures of one line at a stop point / stop area
      on("GET", "/v3/networks/{networkId}/lines/{lineId}/" + id.replace("Id", "s") + "/{" + id + "}/schedules", x -> {
        line(x); x.q.clear(); x.q.putAll(Map.of("lineId", x.p("lineId"), id, x.p(id)));
        return schedules(x);
      });
    for (String k : List.of("carSharingStations", "parkings", "chargingStations", "kickScooterStations", "stopPoints"))
      on("GET", "/v3/networks/{networkId}/" + k + "/{id}", x -> { net(x); return place(k, x.p("id")); });
    on("POST", "/v3/networks/{networkId}/journeys/{mode}", StubServer::journeys);
    on("POST", "/v3/networks/{networkId}/CheckData", StubServer::checkData);
    on("POST", "/v3/networks/{networkId}/frontendTags/", x -> {
      O b = x.json();
      if (b.get("tag") == null) throw fail(400, "MISSING_TAG", "tag is required");
      BI.add(m("networkId", net(x).get("id"), "userId", x.h("User-Id"), "receivedAt", iso(now()), "tag", b.get("tag"), "events", b.get("events")));
      return m();
    });
    on("POST", "/v3/networks/{networkId}/logout", x -> {   // LogoutBodyRequest {subscriber:{id}, refreshToken}
      net(x); Tok t = REFRESH.remove(String.valueOf(x.json().get("refreshToken")));
      if (t != null) TOKENS.remove(t.access);
      return m();
    });
    // An OAuth 2.0 token endpoint must authenticate the client for client_credentials and, for
    // confidential clients, for refresh_token too. This stub reads no client id, secret or
    // Authorization header, and it ignores any scope sent.
    on("POST", "/oauth/oauth/token", x -> {
      var f = x.form(); String g = f.getOrDefault("grant_type", "");
      if (g.equals("client_credentials")) return issue(null);
      if (!g.equals("refresh_token")) throw fail(400, "unsupported_grant_type", "grant_type '" + g + "' is not supported");
      // a refresh token stays valid until its user's tokens are revoked, so two refreshes at once both succeed
      Tok t = REFRESH.get(f.getOrDefault("refresh_token", ""));
      if (t == null || !USERS.containsKey(t.user)) throw fail(400, "invalid_grant", "unknown refresh token");
      TOKENS.remove(t.access);
      return issue(t.user);
    });
    on("POST", "/user/users", x -> new Reply(201, issue(newUser(x.json()).id), null));
    // the network's registration page (registration_url, the app's web registration): its form registers the user as above, then links to the completion page
    on("GET", "/user/registration", x -> page("<form method='post' action='/user/registration'>"
        + "<input name='email'><input name='firstname'><input name='lastname'><input name='password' type='password'><button>Sign up</button></form>"));
    on("POST", "/user/registration", x -> { O b = new O(); b.putAll(x.form()); newUser(b);
      return page("Account created. <a href='/user/registration/done'>Continue</a>"); });
    on("GET", "/user/registration/done", x -> page("Account created."));
    on("POST", "/user/login", x -> {
      O b = x.json(); User u = byLogin(b.s("username"));
      if (u == null || !u.pw.equals(b.s("password"))) throw fail(400, "INVALID_CREDENTIALS", "wrong username or password");
      return issue(u.id);
    });
    on("POST", "/user/socialLogins/{provider}/users/{login}", x -> {
      String login = x.p("login"), prov = x.p("provider");
      if (blank(x.json().get("password"))) throw fail(400, "MISSING_FIELD", "password is required");
      User u = byLogin(login);
      if (u != null) {
        O p = u.prof; p.put("socialLogin", m("provider", prov));
        return m("lastName", p.get("lastName"), "firstName", p.get("firstName"), "email", p.get("email"), "phone", p.get("phone"), "birthDate", p.get("birthDate"));
      }
      String f = login.split("[@.]")[0];   // unknown login: a plain stand-in profile built from it
      return m("lastName", prov, "firstName", f.isEmpty() ? "User" : Character.toUpperCase(f.charAt(0)) + f.substring(1),
          "email", login.contains("@") ? login : login + "@" + prov + ".invalid", "phone", null, "birthDate", null);
    });
    on("GET", "/user/users/me", x -> userJson(me(x)));
    on("POST", "/user/users/me", x -> {   // profile, phone, preferences or {"password":{"old","new"}}
      User u = me(x); O b = x.json();
      if (b.remove("password") instanceof O pw) {
        if (!u.pw.equals(pw.get("old"))) throw fail(400, "INVALID_PASSWORD", "old password does not match");
        if (blank(pw.get("new"))) throw fail(400, "INVALID_PASSWORD", "new password is empty");
        u.pw = pw.s("new");
      }
      User other = byLogin(b.s("email"));
      if (other != null && other != u) throw fail(409, "USER_ALREADY_EXISTS", "email already registered");
      b.remove("id"); b.remove("vehicles");
      b.forEach((k, v) -> merge(u.prof, k.equals("firstname") ? "firstName" : k.equals("lastname") ? "lastName" : k, v));
      return userJson(u);
    });
    on("DELETE", "/user/users/me", x -> { User u = me(x); USERS.remove(u.id); revoke(u.id); return m(); });
    on("POST", "/user/users/{email}/password_reset", x -> {
      User u = known(x.p("email")); String t = rnd().substring(0, 8);
      CODES.put("reset:" + u.prof.s("email").toLowerCase(), t);
      // the e-mail's link, which the app opens on its new-password screen
      MAILS.put(u.prof.s("email"), x.host() + "/user/password_reset?email=" + URLEncoder.encode(u.prof.s("email"), UTF_8) + "&token=" + t);
      System.out.println("  reset link for " + u.prof.s("email") + ": " + MAILS.get(u.prof.s("email")));
      return m();
    });
    on("POST", "/user/users/{username}/password", x -> {
      User u = known(x.p("username")); O b = x.json(); String k = "reset:" + u.prof.s("email").toLowerCase();
      if (b.get("token") == null || !b.get("token").equals(CODES.get(k))) throw fail(400, "INVALID_TOKEN", "unknown or used reset token");
      if (blank(b.get("password"))) throw fail(400, "INVALID_PASSWORD", "password is required");
      u.pw = b.s("password"); CODES.remove(k); revoke(u.id);
      return m();
    });
    for (String kind : List.of("phone", "email")) {
      on("PUT", "/user/" + kind + "s/{to}", x -> {
        String c = String.format("%04d", new Random().nextInt(10000));
        CODES.put(kind + ":" + x.p("to"), c);
        System.out.println("  " + kind + " code for " + x.p("to") + ": " + c);
        return m();
      });
      on("POST", "/user/" + kind + "s/{to}/validate", x -> {
        String k = kind + ":" + x.p("to");
        if (CODES.get(k) == null || !CODES.get(k).equals(x.q("code"))) throw fail(400, "INVALID_CODE", "wrong or expired validation code");
        CODES.remove(k); VALIDATED.add(k);
        return m();
      });
    }
    on("POST", "/user/users/me/image", x -> {
      User u = me(x);
      if (x.body.length == 0) throw fail(400, "EMPTY_IMAGE", "no image data");
      u.image = x.body;
      String url = x.host() + "/user/users/" + u.id + "/image?v=" + ++u.imgV;
      u.prof.put("imageUrl", url); UPLOADS.add(m("userId", u.id, "kind", "image", "size", x.body.length));
      return m("imageUrl", url);
    });
    on("GET", "/user/users/{id}/image", x -> {
      User u = x.p("id").equals("me") ? me(x) : USERS.get(Long.parseLong(x.p("id")));
      if (u == null || u.image == null) throw fail(404, "NO_IMAGE", "no image");
      return new Reply(200, u.image, "application/octet-stream");
    });
    on("GET", "/user/users/me/kycStatus", x -> {
      User u = me(x); O s = m("statusKyc", u.kyc, "needUpload", List.of("ANY", "REFUSED").contains(u.kyc), "uploadInfo", u.kycInfo);
      if (u.kyc.equals("IN_VALIDATION")) u.kyc = "VALIDATED";   // the check validates a received document once it was seen in validation
      return s;
    });
    on("POST", "/user/users/me/kyc", x -> {
      User u = me(x); O p = part(x);
      if (p.d("size") == 0) throw fail(400, "EMPTY_DOCUMENT", "document is empty");
      u.kyc = "IN_VALIDATION"; u.kycInfo = "Received " + p.s("name") + " (" + p.s("size") + " bytes)";
      p.putAll(m("userId", u.id, "kind", "kyc")); UPLOADS.add(p);
      return m();
    });
    // wallet of each user (cents): created empty; a top-up gives a payment page whose visit credits it; what is not free (offered) goes back to a bank once the identity document is validated
    var wallets = new HashMap<String,O>(); var payments = new HashMap<String,Object[]>();
    on("GET", "/user/users/{email}/wallet", x -> walletOf(x, wallets));
    on("POST", "/user/users/{email}/wallet", x -> { me(x).prof.put("hasWallet", true); return wallets.computeIfAbsent(x.p("email"), k -> m("amount", 0, "freeAmount", 0, "transactions", new ArrayList<>())); });
    on("POST", "/user/users/{email}/wallet/credit", x -> {
      O w = walletOf(x, wallets); int amount = (int) x.json().d("amount");
      if (amount <= 0) throw fail(400, "INVALID_AMOUNT", "amount must be positive");
      String id = "p" + seq++; payments.put(id, new Object[] {w, amount});
      return m("redirectUrl", x.host() + "/user/payments/" + id);
    });
    on("GET", "/user/payments/{id}", x -> {
      Object[] p = payments.remove(x.p("id"));
      if (p == null) throw fail(404, "NO_PAYMENT", "unknown or paid payment");
      O w = (O) p[0]; int amount = (int) p[1];
      w.put("amount", (int) w.d("amount") + amount);
      w.l("transactions").add(m("label", "Top-up " + amount + " cents"));
      return new Reply(200, "<html><body>Paid</body></html>".getBytes(UTF_8), "text/html");
    });
    on("POST", "/user/users/{email}/wallet/transfer", x -> {
      O w = walletOf(x, wallets); User u = me(x); O b = x.json();
      if (!"VALIDATED".equals(u.kyc)) throw fail(400, u.kyc, "identity document not validated");
      if (blank(b.get("iban")) || blank(b.get("bic"))) throw fail(400, "INVALID_BANK_ACCOUNT", "iban and bic are required");
      int refund = (int) (w.d("amount") - w.d("freeAmount"));
      w.put("amount", (int) w.d("freeAmount"));
      w.l("transactions").add(m("label", "Transfer of " + refund + " cents to " + b.s("iban")));
      return m();
    });
    on("GET", "/user/users/{email}/wallet/transactions", x -> { me(x); return wallets.containsKey(x.p("email")) ? walletOf(x, wallets).l("transactions") : List.of(); }); // none before a wallet
    on("DELETE", "/user/gcm/{token}", x -> { PUSH_OFF.add(x.p("token")); return m(); });
    // ride-sharing notifications of each user: one per ride-sharing event the stub sees (a vehicle added); read and archived ones stay stored
    Map<Long, List<O>> notes = new HashMap<>();
    java.util.function.BiConsumer<User, String> note = (u, text) -> notes.computeIfAbsent(u.id, k -> new ArrayList<>()).add(m("id", "n" + seq++,
        "from", null, "to", null, "imageUrl", u.prof.get("imageUrl"), "message", text, "date", iso(now()), "read", false, "archived", false));
    java.util.function.Function<Request, O> myNote = x -> notes.getOrDefault(me(x).id, List.of()).stream().filter(n -> n.s("id").equals(x.p("id")))
        .findFirst().orElseThrow(() -> fail(404, "NOTIFICATION_NOT_FOUND", "no notification " + x.p("id")));
    on("GET", "/user/users/me/notifications", x -> notes.getOrDefault(me(x).id, List.of()).stream().filter(n -> n.get("archived").equals(false)).toList());
    on("POST", "/user/users/me/notifications/read", x -> { notes.getOrDefault(me(x).id, List.of()).forEach(n -> n.put("read", true)); return m(); });
    on("POST", "/user/users/me/notifications/{id}/read", x -> { myNote.apply(x).put("read", true); return m(); });
    on("POST", "/user/users/me/notifications/{id}/archive", x -> { myNote.apply(x).put("archived", true); return m(); });
    on("PUT", "/user/users/me/vehicles/", x -> {
      User u = me(x); long id = nextCar++;
      u.cars.put(id, car(m("id", id, "imageUrl", null), x.json()));
      note.accept(u, "Vehicle " + (blank(x.json().get("brand")) ? "" : x.json().s("brand") + " ") + "added to your profile");
      return m();
    });
    on("POST", "/user/users/me/vehicles/{vehicleId}/", x -> { car(myCar(x), x.json()); return m(); });
    on("DELETE", "/user/users/me/vehicles/{vehicleId}/", x -> { myCar(x); me(x).cars.remove(Long.parseLong(x.p("vehicleId"))); return m(); });
    on("POST", "/user/users/{userId}/ridesharingads", x -> {   // RideSharingAdRequest, kept with its user
      User u = me(x);
      if (u.id != Long.parseLong(x.p("userId"))) throw fail(403, "FORBIDDEN", "another user's ads");
      O ad = x.json(), car = ad.get("vehicleId") == null ? null : u.cars.get(Long.parseLong(ad.s("vehicleId")));
      String id = "AD" + seq++; u.ads.add(ad.m("id", id, "fromName", name(ad.s("from")), "toName", name(ad.s("to")), "seats", car == null ? null : car.get("nbSeats")));
      return m("errorcode", "0", "ridesharingadid", id);
    });
    on("GET", "/user/users/{userId}/ridesharingads", x -> {   // the user's ads, as posted
      User u = me(x);
      if (u.id != Long.parseLong(x.p("userId"))) throw fail(403, "FORBIDDEN", "another user's ads");
      return m("ridesharingads", u.ads);
    });
    // create-ad picker and price: the places whose name holds q (stop areas, then places.json); a car route between two of them
    on("GET", "/v3/networks/{networkId}/places", x -> {
      net(x); String q = String.valueOf(x.q("q")).toLowerCase(Locale.ROOT);
      return picks().stream().filter(p -> p.s("name").toLowerCase(Locale.ROOT).contains(q)).toList();
    });
    on("GET", "/v3/networks/{networkId}/journeys/car", x -> {   // the suggested price: 0.50 per km, at least 1
      net(x); O a = pick(x.q("from")), b = pick(x.q("to")); long metres = Math.round(dist(a, b));
      return m("journeycount", 1, "journeys", List.of(m("paths", List.of(m("mode", "CAR", "distance", metres,
          "roadinfos", m("price", Math.max(1, Math.round(metres / 2000.0))))))));
    });
    on("GET", "/user/communities", x -> { me(x); return load("communities.json"); });   // data/communities.json
    on("GET", "/files/{name}", x -> {
      String n = x.p("name");
      if (!n.matches("[\\w-]+\\.(pdf|png|jpg|svg)") || !Files.exists(DATA.resolve(n))) throw fail(404, "NO_FILE", n);
      return new Reply(200, Files.readAllBytes(DATA.resolve(n)), n.endsWith(".pdf") ? "application/pdf" : "application/octet-stream");
    });
    // ride-sharing trips of a user: stubs/data/trips.json by the user's email, dayOffset in days from today
    on("GET", "/user/users/{id}/userjourneys", x -> {
      var out = new ArrayList<>();
      for (O t : trips(x.p("id").equals("me") ? me(x) : USERS.get(Long.parseLong(x.p("id"))))) { O c = copy(t); c.remove("dayOffset"); out.add(c); }
      return m("timestamp", iso(now()), "userjourneys", out);
    });
    on("GET", "/user/users/me/userjourneys/days", x -> {   // the coming week, days with trips only
      List<O> ts = trips(me(x)); var days = new ArrayList<>();
      for (int d = 0; d < 7; d++) {
        var js = new ArrayList<>();
        for (O t : ts) if (t.d("dayOffset") == d) { O c = copy(t); c.remove("dayOffset"); js.add(c); }
        if (!js.isEmpty()) days.add(m("day", now().plusDays(d).toLocalDate().toString(), "userJourneys", js));
      }
      return m("timestamp", iso(now()), "userJourneys_days", days);
    });
    // home cards (saved roadmaps, on-demand trips): road traffic messages (data/traffic.json, active by day) within 300 m of the
    // straight way between from and to ("lat,lon"); the live state of an on-demand trip of trips.json: done before its day,
    // under way on its day with the vehicles that serve it, else as booked
    on("GET", "/v3/networks/{networkId}/traffic", x -> {
      net(x); O a = at(x.q("from")), b = at(x.q("to")); var out = new ArrayList<>();
      for (O t : os(((O) load("traffic.json")).get("traffic"))) if (active(t) && toSegment(t, a, b) <= 300) out.add(m("id", t.get("id"), "text", t.get("text")));
      return m("messages", out);
    });
    on("GET", "/user/users/me/userjourneys/{id}/live", x -> {
      O t = trips(me(x)).stream().filter(j -> j.s("id").equals(x.p("id")) && "TOD".equals(j.get("tripKind"))).findFirst()
          .orElseThrow(() -> fail(404, "UNKNOWN_TRIP", "no on-demand trip " + x.p("id")));
      double d = t.d("dayOffset"); boolean today = d == 0 && !"CANCELED".equals(t.get("status"));
      return m("status", d < 0 ? "DONE" : today ? "ONGOING" : t.get("status"), "vehicles", today ? t.l("vehicles") : List.of());
    });
    // around-me map markers: the kick-scooter, car-sharing, parking and charging stations of the network, without their details
    for (String kind : List.of("kickScooterStations", "carSharingStations", "parkings", "chargingStations"))
      on("GET", "/v3/networks/{networkId}/" + kind, x -> {
        net(x); var out = new ArrayList<>();
        for (O k : os(PLACES.l(kind))) out.add(m("id", k.get("id"), "lat", k.get("lat"), "lon", k.get("lon"), "operatorId", k.get("operatorId")));
        return out;
      });
    // around-me map markers: the network's stops, one for each stop point and mode of the lines that leave from it
    on("GET", "/v3/networks/{networkId}/clusteredLineStopPoints", x -> {
      net(x); var out = new ArrayList<>();
      for (O a : os(TR.get("stopAreas"))) for (O p : os(a.get("stopPoints"))) {
        var modes = new LinkedHashSet<>();
        for (O[] lp : leaving(a, p)) modes.add(lp[0].get("mode"));
        for (Object md : modes) out.add(m("lat", p.get("lat"), "lon", p.get("lon"), "mode", md));
      }
      return out;
    });
    // a stop of the map: the lines (of mode when given) that leave from the stop point at lat/lon, or from the stop area there, each once at its stop point
    on("GET", "/v3/networks/{networkId}/clusteredLineStopPoints/lines", x -> {
      net(x); O at = m("lat", num(x.q("lat")), "lon", num(x.q("lon"))), area = null, point = null;
      for (O a : os(TR.get("stopAreas"))) {
        if (dist(at, a) < 1) area = a;
        for (O p : os(a.get("stopPoints"))) if (dist(at, p) < 1) { area = a; point = p; }
      }
      if (area == null) throw fail(404, "UNKNOWN_STOP", "no stop at " + x.q("lat") + "," + x.q("lon"));
      var out = new ArrayList<>();
      for (O[] lp : leaving(area, point))
        if (x.q("mode") == null || x.q("mode").equals(lp[0].get("mode"))) out.add(m("line", lineJson(lp[0]), "stopPoint", m("id", lp[1].get("id"), "name", area.get("name"), "actions", List.of())));
      return m("name", area.get("name"), "lines", out);
    });
    // the stop areas near a position (the home's card): within distance metres of lat/lon, nearest first, with the lines that stop there
    on("GET", "/v3/networks/{networkId}/stopAreas", x -> {
      net(x); if (x.q("lat") == null || x.q("lon") == null) throw fail(400, "MISSING_POSITION", "lat and lon are required");
      O at = m("lat", num(x.q("lat")), "lon", num(x.q("lon"))); var out = new ArrayList<O>();
      for (O a : os(TR.get("stopAreas"))) {
        long d = Math.round(dist(at, a)); var ls = new ArrayList<>();
        if (x.q("distance") != null && d > num(x.q("distance"))) continue;
        for (O l : os(TR.get("lines"))) if (l.l("stops").contains(a.get("id"))) { O c = new O(); for (String k : List.of("id", "sName", "lName", "mode", "color", "textColor")) c.put(k, l.get(k)); ls.add(c); }
        out.add(m("id", a.get("id"), "name", a.get("name"), "lat", a.get("lat"), "lon", a.get("lon"), "distance", d, "lines", ls));
      }
      out.sort(Comparator.comparingDouble(o -> o.d("distance")));
      return m("stopAreas", out);
    });
    // push tokens: a user's device registers its token (the user service's DELETE gcm/{token} above removes it)
    on("POST", "/user/gcm/{platform}", x -> {
      User u = me(x); O b = x.json();
      if (blank(b.get("token"))) throw fail(400, "MISSING_FIELD", "token is required");
      PUSH_ON.add(m("userId", u.id, "platform", x.p("platform"), "token", b.get("token"), "senderId", b.get("senderId")));
      return m();
    });
    on("GET", "/stub/pushTokens", x -> m("registered", PUSH_ON));
    // the journey of a proposed ride-sharing ad: one car leg from its place to its place, at its price
    on("GET", "/user/ridesharingads/{id}/journeys", x -> {
      me(x); O ad = null;
      for (User u : USERS.values()) for (O a : os(u.ads)) if (x.p("id").equals(a.get("id"))) ad = a;
      if (ad == null) throw fail(404, "UNKNOWN_AD", "no ride-sharing ad " + x.p("id"));
      O path = m("mode", "CAR", "from", ad.get("from"), "to", ad.get("to"), "roadinfos", m("price", ad.get("price") == null ? 0 : ad.get("price")));
      return m("journeys", List.of(m("paths", List.of(path))), "journeycount", 1);
    });
    on("GET", "/stub/state", x -> {
      var us = new ArrayList<>();
      for (User u : USERS.values()) us.add(userJson(u).m("kycStatus", u.kyc, "imageBytes", u.image == null ? 0 : u.image.length, "ads", u.ads, "favorites", FAVS.get(u.id)));
      return m("users", us, "liveTokens", TOKENS.size(), "codes", CODES, "resetLinks", MAILS, "validated", VALIDATED, "biTags", BI, "uploads", UPLOADS, "unregisteredPushTokens", PUSH_OFF);
    });
    // the menu's useful links and the news shown at the start (data/links.json)
    on("GET", "/v3/networks/{networkId}/usefullinks", x -> { net(x); return m("usefulLinks", ((O) load("links.json")).get("usefulLinks")); });
    on("GET", "/v3/networks/{networkId}/launchnews", x -> { net(x); return m("launchNews", NEWS); });
    on("POST", "/stub/launchnews", x -> { NEWS = x.json().get("launchNews"); return m("launchNews", NEWS); }); // the news to send, none at first
    // favourites: each user's favourites as the app sent them (a sync, or one by one), kept by place, line, journey or schedule key;
    // a sent favourite replaces the kept one with its key, new ones get a favoriteId; a sync answers all that the user holds, as the app stores it
    on("POST", "/user/users/me/favorites/sync", x -> {
      O sent = x.json().o("favorites"), out = new O();
      var schedules = new ArrayList<Object>();
      if (sent.o("schedules") != null) for (Object l : sent.o("schedules").values()) schedules.addAll(os(l));
      for (String kind : favs(x).keySet()) {
        for (O f : os(kind.equals("schedules") ? schedules : sent.l(kind))) keep(x, kind, f);
        out.put(kind, new ArrayList<>(favs(x, kind).values()));
      }
      return m("favorites", out);
    });
    // a logged-in user's favourites one by one: listed, added (a schedule under its kind of stop), changed (a place), deleted, reordered
    on("GET", "/user/users/me/favorites/{kind}", x -> new ArrayList<>(favs(x, x.p("kind")).values()));
    on("POST", "/user/users/me/favorites/{kind}", x -> keep(x, x.p("kind"), x.json()));
    on("POST", "/user/users/me/favorites/schedules/{stops}", x -> keep(x, "schedules", x.json()));
    on("PUT", "/user/users/me/favorites/places/{id}", x -> {
      favs(x, "places").values().removeIf(f -> x.p("id").equals(f.s("favoriteId")));
      return keep(x, "places", x.json()).m("favoriteId", x.p("id"));
    });
    on("DELETE", "/user/users/me/favorites/{kind}/{id}", x -> { favs(x, x.p("kind")).values().removeIf(f -> x.p("id").equals(f.s("favoriteId"))); return m(); });
    on("PUT", "/user/users/me/favorites/order", x -> {
      O sent = x.json();
      for (var kind : favs(x).entrySet()) for (O o : os(sent.get(kind.getKey())))
        for (O f : kind.getValue().values()) if (o.s("id").equals(f.s("favoriteId"))) f.put("order", o.get("order"));
      return m();
    });
    // a user's shared-vehicle bookings (data/bookings.json by the user's email) with the network's operator; the status by now:
    // CONFIRMED before its start, ONGOING until its end, then PAST (CANCELED as given)
    on("GET", "/maas/users/me/bookings", x -> {
      var out = new ArrayList<>(); var t = now();
      for (O b : os(((O) load("bookings.json")).o("bookings").get(me(x).prof.s("email").toLowerCase()))) {
        ZonedDateTime start = t.plusMinutes(Math.round(b.d("startHours") * 60)), end = t.plusMinutes(Math.round(b.d("endHours") * 60));
        O brand = null;
        for (O o : os(os(NET.get("networks")).get(0).get("operators"))) if (o.s("id").equals(b.s("operator"))) brand = o;
        String status = b.get("status") != null ? b.s("status") : t.isBefore(start) ? "CONFIRMED" : t.isBefore(end) ? "ONGOING" : "PAST";
        out.add(m("id", b.get("id"), "brand", brand, "startDate", iso(start), "endDate", iso(end), "vehicle", b.get("vehicle"), "status", status, "mode", b.get("mode")));
      }
      return m("bookings", out);
    });
  }

  // ------------------------------------------------------------------ favourites
  static final Map<Long, Map<String, Map<String, O>>> FAVS = new HashMap<>();

  /** The caller's favourites by kind (places, lines, journeys, schedules), each by its key. */
  static Map<String, Map<String, O>> favs(Request x) {
    return FAVS.computeIfAbsent(me(x).id, k -> { var m = new LinkedHashMap<String, Map<String, O>>(); for (String kind : List.of("places", "lines", "journeys", "schedules")) m.put(kind, new LinkedHashMap<>()); return m; });
  }

  static Map<String, O> favs(Request x, String kind) {
    var kept = favs(x).get(kind);
    if (kept == null) throw fail(404, "NOT_FOUND", "no favourites of kind " + kind);
    return kept;
  }

  /** Keeps a sent favourite as the app stores it (a place: its data, label, picto, order and city), in place of the one with its key. */
  static O keep(Request x, String kind, O f) {
    var kept = favs(x, kind);
    O a = f.o("address"), e = !kind.equals("places") ? f : new O().m("data", new O().m("id", f.get("id"), "type", f.get("type"),
        "name", a == null ? f.get("label") : a.get("name"), "lat", a == null ? null : a.get("lat"), "lon", a == null ? null : a.get("lon")),
        "label", f.get("label"), "picto", f.get("picto"), "order", f.get("order"), "city", a == null ? null : a.get("city"));
    String key = switch (kind) {
      case "places" -> f.s("id");
      case "journeys" -> f.o("from").s("id") + "|" + f.o("to").s("id") + (f.o("via") == null ? "" : "|" + f.o("via").s("id"));
      default -> blank(f.get("favoriteId")) ? f.s("id") : f.s("favoriteId");
    };
    O old = kept.get(key);
    e.put("favoriteId", old != null ? old.get("favoriteId") : blank(e.get("favoriteId")) ? "fav" + seq++ : e.get("favoriteId"));
    kept.put(key == null ? e.s("favoriteId") : key, e);
    return e;
  }

  // ------------------------------------------------------------------ users and tokens
  static List<O> trips(User u) throws Exception {
    if (u == null) throw fail(404, "USER_NOT_FOUND", "no such user");
    return os(((O) load("trips.json")).o("trips").get(u.prof.s("email").toLowerCase()));
  }

  static O issue(Long user) {
    String a = rnd(), r = user == null ? null : rnd();
    Tok t = new Tok(user, System.currentTimeMillis() + TTL * 1000, a);
    TOKENS.put(a, t);
    if (r != null) REFRESH.put(r, t);
    return m("access_token", a, "refresh_token", r, "expires_in", TTL, "scope", user == null ? "app" : "user", "token_type", "Bearer");
  }

  static void revoke(long u) {
    TOKENS.values().removeIf(t -> Objects.equals(t.user, u));
    REFRESH.values().removeIf(t -> Objects.equals(t.user, u));
  }

  /** The request's user: a live bearer user token; otherwise 401. */
  static User me(Request x) {
    String a = x.h("Authorization");
    if (a != null && a.regionMatches(true, 0, "Bearer ", 0, 7)) {
      Tok t = TOKENS.get(a.substring(7).trim());
      if (t != null && t.exp < System.currentTimeMillis()) { TOKENS.remove(t.access); throw fail(401, "TOKEN_EXPIRED", "access token expired"); }
      if (t != null && t.user != null && USERS.containsKey(t.user)) return USERS.get(t.user);
    }
    // A 401 from here goes out with no WWW-Authenticate header. HTTP and the Bearer token standard
    // require that header on every 401.
    throw fail(401, "UNAUTHORIZED", "no valid user token");
  }

  /** The wallet of the e-mail in the path, which must be the caller's. */
  static O walletOf(Request x, Map<String,O> wallets) {
    User u = me(x);
    if (!x.p("email").equals(u.prof.s("email"))) throw fail(403, "FORBIDDEN", "not your wallet");
    O w = wallets.get(x.p("email"));
    if (w == null) throw fail(404, "NO_WALLET", "no wallet");
    return w;
  }

  static User byLogin(String login) {
    for (User u : USERS.values()) if (login != null && (login.equalsIgnoreCase(u.prof.s("email")) || login.equals(u.prof.get("phone")))) return u;
    return null;
  }

  static User known(String login) {
    User u = byLogin(login);
    if (u == null) throw fail(404, "USER_NOT_FOUND", "no user " + login);
    return u;
  }

  static O userJson(User u) {
    O o = m("id", u.id); o.putAll(u.prof);
    return o.m("vehicles", new ArrayList<>(u.cars.values()));
  }

  static void merge(O into, String k, Object v) {
    if (v instanceof O mv && into.o(k) != null) mv.forEach((kk, vv) -> merge(into.o(k), kk, vv));
    else into.put(k, v);
  }

  static O car(O v, O b) {   // UserVehicleRequest -> stored vehicle (UserVehicleResponse fields)
    for (String k : List.of("mobilePosId", "brand", "color", "make")) if (b.containsKey(k)) v.put(k, b.get(k));
    if (b.containsKey("numberOfSeats")) v.put("nbSeats", b.get("numberOfSeats"));
    return v;
  }

  static O myCar(Request x) {
    O v = me(x).cars.get(Long.parseLong(x.p("vehicleId")));
    if (v == null) throw fail(404, "VEHICLE_NOT_FOUND", "no vehicle " + x.p("vehicleId"));
    return v;
  }

  /** First part of a multipart body: its file name and size in bytes. */
  static O part(Request x) {
    Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(x.h("Content-Type")));
    if (!b.find()) throw fail(400, "NOT_MULTIPART", "multipart body expected");
    String s = new String(x.body, ISO_8859_1), d = "--" + b.group(1);
    int a = s.indexOf(d), h = a < 0 ? -1 : s.indexOf("\r\n\r\n", a), e = h < 0 ? -1 : s.indexOf("\r\n" + d, h);
    if (e < 0) throw fail(400, "BAD_MULTIPART", "no part found");
    Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(s.substring(a, h));
    return m("name", f.find() ? f.group(1) : "document", "size", e - h - 4);
  }

  // ------------------------------------------------------------------ transport
  static O net(Request x) {
    for (O n : os(NET.get("networks"))) if (n.s("id").equals(x.p("networkId"))) return n;
    throw fail(404, "UNKNOWN_NETWORK", "no network " + x.p("networkId"));
  }

  static O find(List<Object> l, String id) {
    for (O o : os(l)) if (o.s("id").equals(id)) return o;
    return null;
  }

  static O line(Request x) {
    net(x); O l = find(TR.l("lines"), x.p("lineId"));
    if (l == null) throw fail(404, "UNKNOWN_LINE", "no line " + x.p("lineId"));
    return l;
  }

  /** Stop area by its id or by the id of one of its stop points. */
  static O area(String id) {
    for (O a : os(TR.get("stopAreas"))) if (a.s("id").equals(id) || find(a.l("stopPoints"), id) != null) return a;
    return null;
  }

  static List<O> stops(O l, boolean r) {
    var st = new ArrayList<O>();
    for (Object id : l.l("stops")) st.add(area(str(id)));
    if (r) Collections.reverse(st);
    return st;
  }

  /** Each line that leaves from stop area a (from its stop point p when given), with the stop point it leaves from, outward first. */
  static List<O[]> leaving(O a, O p) {
    var out = new ArrayList<O[]>();
    for (O l : os(TR.get("lines"))) for (boolean r : BOTH) {
      var st = stops(l, r); int i = st.indexOf(a);
      if (i >= 0 && i < st.size() - 1 && (p == null || sp(a, r) == p)) { out.add(new O[] {l, sp(a, r)}); break; }
    }
    return out;
  }

  static O last(List<O> l) { return l.get(l.size() - 1); }
  static String dir(boolean r) { return r ? "RETURN" : "OUTWARD"; }

  /** Outward trips stop at a stop area's first stop point, return trips at its last. */
  static O sp(O a, boolean r) { var p = os(a.get("stopPoints")); return p.get(r ? p.size() - 1 : 0); }

  static O spJson(O a, O p) {
    return m("id", p.get("id"), "name", a.get("name"), "lat", p.get("lat"), "lon", p.get("lon"), "stopAreaId", a.get("id"), "stopAreaName", a.get("name"));
  }

  /** Minutes from the first stop to each stop: distance at the line's speed plus one minute dwell. */
  static int[] offsets(List<O> st, O l) {
    int[] o = new int[st.size()];
    for (int i = 1; i < o.length; i++) o[i] = o[i - 1] + 1 + (int) Math.ceil(dist(st.get(i - 1), st.get(i)) / (l.d("speedKmh") * 1000 / 60));
    return o;
  }

  static O lineJson(O l) {
    O o = copy(l); o.keySet().removeAll(Set.of("stops", "headwayMin", "speedKmh", "tod"));
    for (String k : List.of("scheduleSearchModes", "favoriteModes", "codes")) o.putIfAbsent(k, List.of());
    o.putIfAbsent("imageTimestamp", null); o.putIfAbsent("imageName", null);
    return o;
  }

  /** Vehicles running now in one direction (departures every headwayMin from the first stop), placed between stops. */
  static O vehicles(O l, boolean r) {
    var st = stops(l, r); int[] o = offsets(st, l); int h = (int) l.d("headwayMin"), n = o.length - 1;
    double now = minutes(now()); var v = new ArrayList<>();
    for (long k = (long) Math.floor((now - o[n]) / h); k * h <= now; k++) {
      double e = now - k * h;
      if (e >= o[n]) continue;
      int i = 0;
      while (o[i + 1] <= e) i++;
      double f = (e - o[i]) / (o[i + 1] - o[i]); O a = sp(st.get(i), r), b = sp(st.get(i + 1), r);
      v.add(m("id", l.s("id") + (r ? ":R:" : ":A:") + k, "lat", a.d("lat") + f * (b.d("lat") - a.d("lat")), "lon", a.d("lon") + f * (b.d("lon") - a.d("lon")),
          "nextStopPointId", b.get("id"), "nextStopName", st.get(i + 1).get("name"), "destinationDisplay", last(st).get("name"), "realTime", true, "delay", 0));
    }
    return m("direction", dir(r), "destinationId", last(st).get("id"), "destinationDisplay", last(st).get("name"), "vehicleJourneys", v);
  }

  /** The next n departures of line l from stop area a in one direction, or null if it does not leave from a that way.
   *  realTime is a RealTimeStatus name: REALTIME once the trip has left its first stop (as in vehicleJourneys), else THEORETIC. */
  static O times(O l, O a, boolean r, ZonedDateTime from, int n) {
    var st = stops(l, r); int i = st.indexOf(a), h = (int) l.d("headwayMin");
    if (i < 0 || i == st.size() - 1) return null;
    int off = offsets(st, l)[i]; O p = sp(a, r), end = last(st);
    ZonedDateTime day = from.truncatedTo(ChronoUnit.DAYS), now = now(); var ts = new ArrayList<>();
    for (long k = (long) Math.ceil((minutes(from) - off) / h), j = k; j < k + n; j++) {
      ZonedDateTime s0 = day.plusMinutes(j * h), t = s0.plusMinutes(off);
      ts.add(m("businessDate", s0.format(DateTimeFormatter.BASIC_ISO_DATE).substring(0, 8), "vehicleJourneyId", l.s("id") + (r ? ":R:" : ":A:") + j,
          "vehicleJourneyName", l.s("sName") + " " + s0.toLocalTime(), "destinationId", end.get("id"), "destinationDisplay", end.get("name"),
          "stopAreaId", a.get("id"), "stopPointId", p.get("id"), "stopPointName", a.get("name"), "stopPointLat", p.get("lat"), "stopPointlon", p.get("lon"),
          "departureDateTime", iso(t), "departureWait", Math.max(0, Duration.between(now, t).toMinutes()), "precision", "0", "boarding", "yes",
          "alighting", "yes", "realTime", s0.isAfter(now) ? "THEORETIC" : "REALTIME", "maj", iso(now), "majIso8601", iso(now), "departureDet", null, "info", null));
    }
    return m("direction", m("direction", dir(r), "display", end.get("name")), "times", ts);
  }

  static Object schedules(Request x) {
    net(x);
    String fid = x.q("stopAreaId") != null ? x.q("stopAreaId") : x.q("stopPointId"), tid = x.q("toStopAreaId") != null ? x.q("toStopAreaId") : x.q("toStopPointId");
    O a = area(fid), b = tid == null ? null : area(tid);
    if (a == null || (tid != null && b == null)) throw fail(404, "UNKNOWN_STOP", "unknown stop " + (a == null ? fid : tid));
    String dv = x.q("direction"), disp = x.q("destinationDisplay"), lid = x.q("lineId");
    ZonedDateTime from = when(x.q("startDateTime")); var lines = new ArrayList<>();
    for (O l : os(TR.get("lines"))) {
      if (lid != null && !lid.equals(l.get("id"))) continue;
      var dirs = new ArrayList<>();
      for (boolean r : BOTH) {
        var st = stops(l, r); O end = last(st), t = times(l, a, r, from, 4);
        if (t != null && (dv == null || dv.equalsIgnoreCase(dir(r)) || dv.equals(end.get("id"))) && (disp == null || disp.equals(end.get("name")))
            && (x.q("stopAreaId") != null || sp(a, r).get("id").equals(fid))
            && (b == null || st.indexOf(b) > st.indexOf(a))) dirs.add(t);
      }
      if (!dirs.isEmpty()) lines.add(m("line", lineJson(l), "type", "DIRECTION", "times", List.of(), "directions", dirs));
    }
    return m("stopAreas", List.of(m("id", a.get("id"), "name", a.get("name"), "lat", a.get("lat"), "lon", a.get("lon"), "lines", lines)));
  }

  /** Lines grouped by subnetwork, each with its disruption state, plus the current and future disruptions. */
  static Object board(Request x) {
    net(x); boolean only = List.of("1", "true").contains(String.valueOf(x.q("withDisruptionsOnly")));
    var full = new ArrayList<>(); Map<String, List<O>> cur = new HashMap<>(), fut = new HashMap<>();
    for (O d : os(DIS.get("disruptions"))) {
      ZonedDateTime st = day(d, "startDay"), en = day(d, "endDay");
      if (now().isAfter(en)) continue;
      for (Object l : d.l("lines")) (now().isBefore(st) ? fut : cur).computeIfAbsent(str(l), k -> new ArrayList<>()).add(d);
      O f = copy(d); f.remove("startDay"); f.remove("endDay");
      var ls = new ArrayList<>(); for (Object l : d.l("lines")) ls.add(lineJson(find(TR.l("lines"), str(l))));
      full.add(f.m("issueDate", iso(st), "startDate", iso(st), "endDate", iso(en), "lines", ls));
    }
    Map<String,O> subs = new LinkedHashMap<>();
    String lineId = x.q("lineId");   // one line's board only
    for (O l : os(TR.get("lines"))) {
      if (lineId != null && !lineId.equals(l.get("id"))) continue;
      O sn = l.o("subNetwork"); List<O> c = cur.getOrDefault(l.s("id"), List.of()), f = fut.getOrDefault(l.s("id"), List.of());
      O sub = subs.computeIfAbsent(sn.s("id"), k -> m("id", k, "name", sn.get("name"), "lines", new ArrayList<>(), "c", new ArrayList<>(), "f", new ArrayList<>()));
      sub.l("c").addAll(c); sub.l("f").addAll(f);
      if (!only || !c.isEmpty() || !f.isEmpty()) sub.l("lines").add(lineJson(l).m("disruptions", state(c, f)));
    }
    var out = new ArrayList<>();
    for (O sub : subs.values()) {
      sub.put("disruptions", state(os(sub.remove("c")), os(sub.remove("f"))));
      if (!only || !sub.l("lines").isEmpty()) out.add(sub);
    }
    return m("subNetworks", out, "disruptions", full);
  }

  /** Disruption state: category/criticity of the worst current (else future) disruption, and the ids of both kinds. */
  static O state(List<O> c, List<O> f) {
    O worst = (c.isEmpty() ? f : c).stream().max(Comparator.comparingInt(d ->
        List.of("MINOR", "MEDIUM", "CRITICAL").indexOf(d.get("criticity")) * 3 + List.of("INFO", "WORK", "TRAFFIC").indexOf(d.get("category")))).orElse(null);
    var ci = new ArrayList<>(); var fi = new ArrayList<>();
    new LinkedHashSet<>(c).forEach(d -> ci.add(m("id", d.get("id"))));
    new LinkedHashSet<>(f).forEach(d -> fi.add(m("id", d.get("id"))));
    return m("level", !c.isEmpty() ? "CURRENT" : !f.isEmpty() ? "FUTURE" : "NONE", "category", worst == null ? "NONE" : worst.get("category"),
        "criticity", worst == null ? "NONE" : worst.get("criticity"), "currents", ci, "futures", fi);
  }

  /** Favourites/recents check: stop areas renamed or moved -> hasChanged + new*, unknown -> isDeprecated; unknown lines -> toDelete. */
  static Object checkData(Request x) {
    net(x); O b = x.json(); var out = new ArrayList<>();
    for (O p : os(b.get("places"))) {
      O r = m("id", p.get("id"), "type", p.get("type"), "name", p.get("name"), "lat", p.get("lat"), "lon", p.get("lon"), "extid", null,
          "hasChanged", false, "isDeprecated", false, "newtype", p.get("type"), "newid", p.get("id"), "newlat", p.get("lat"), "newlon", p.get("lon"), "newname", p.get("name")), a = area(p.s("id"));
      boolean stop = "STOPAREA".equals(p.get("type"));
      if (stop && a == null) r.put("isDeprecated", true);
      else if (stop && (!a.get("name").equals(p.get("name")) || p.get("lat") == null || dist(a, p) > 10))
        r.putAll(m("hasChanged", true, "newtype", "STOPAREA", "newid", a.get("id"), "newextid", null, "newlat", a.get("lat"), "newlon", a.get("lon"), "newname", a.get("name")));
      out.add(r);
    }
    for (O l : os(b.get("lines"))) {
      O k = find(TR.l("lines"), l.s("id")), src = k == null ? l : k;
      out.add(m("id", l.get("id"), "type", "LINE", "lName", src.get("lName"), "toDelete", k == null, "operatorId", src.get("operatorId"),
          "hasChanged", k != null && !k.get("lName").equals(l.get("lName"))));
    }
    return m("timestamp", iso(now()), "data", out);
  }

  /** Journeys from the request's from/to: the best walk + one line + walk option, a direct walk when short, or one BIKE/CAR leg. */
  static Object journeys(Request x) {
    net(x); O b = x.json(), from = b.o("from"), to = b.o("to");
    if (from == null || to == null || from.get("lat") == null || to.get("lat") == null) throw fail(400, "MISSING_FROM_TO", "from and to with lat/lon are required");
    String mode = x.p("mode").toUpperCase(); boolean arrive = b.get("arrivalBy") != null, bike = mode.contains("BIKE");
    ZonedDateTime t = when(b.s(arrive ? "arrivalBy" : "departureAt"));
    double direct = dist(from, to);
    List<List<Object[]>> opts = new ArrayList<>();   // a leg is {mode, from, to, seconds, {line, stops, return?} or null}
    if (bike || mode.contains("CAR")) opts.add(List.<Object[]>of(leg(bike ? "BIKE" : "CAR", from, to, direct / (bike ? 250 : 500), null)));
    else {
      double best = Double.MAX_VALUE; List<Object[]> tc = null;
      for (O l : os(TR.get("lines"))) for (boolean r : BOTH) {
        var st = stops(l, r); int[] o = offsets(st, l);
        for (int i = 0; i < st.size(); i++) for (int j = i + 1; j < st.size(); j++) {
          double w = (dist(from, st.get(i)) + dist(st.get(j), to)) / 75 + o[j] - o[i];
          if (w < best) {
            best = w;
            tc = List.of(leg("WALK", from, st.get(i), dist(from, st.get(i)) / 75, null),
                leg(l.s("mode"), st.get(i), st.get(j), o[j] - o[i], new Object[]{l, st.subList(i, j + 1), r}),
                leg("WALK", st.get(j), to, dist(st.get(j), to) / 75, null));
          }
        }
      }
      if (tc != null) opts.add(tc);
      if (tc == null || direct < 3000) opts.add(List.<Object[]>of(leg("WALK", from, to, direct / 75, null)));
    }
    var js = new ArrayList<O>();
    for (var legs : opts) {
      long total = 0;
      for (Object[] g : legs) total += (long) g[3];
      ZonedDateTime c = arrive ? t.minusSeconds(total) : t, start = c; var paths = new ArrayList<>(); var modes = new ArrayList<>(); double meters = 0;
      for (Object[] g : legs) {
        O a = (O) g[1], z = (O) g[2]; long sec = (long) g[3]; double dm = dist(a, z); meters += dm;
        O p = m("mode", g[0], "from", placeJson(a), "to", placeJson(z), "departureDateTime", iso(c), "arrivalDateTime", iso(c = c.plusSeconds(sec)),
            "duration", sec, "distance", Math.round(dm));
        if (g[4] instanceof Object[] ln) {
          boolean r = (boolean) ln[2]; var sps = new ArrayList<>();
          for (O s : (List<O>) ln[1]) sps.add(spJson(s, sp(s, r)));
          p.putAll(m("line", lineJson((O) ln[0]), "direction", last(stops((O) ln[0], r)).get("name"), "stopPoints", sps));
        }
        paths.add(p); modes.add(g[0]);
      }
      js.add(m("id", "J" + seq++, "departureDateTime", iso(start), "arrivalDateTime", iso(c), "totaltime", total, "totalDistance", Math.round(meters),
          "modes", modes, "paths", paths));
    }
    js.sort(Comparator.comparingDouble(j -> j.d("totaltime")));
    return m("groups", List.of(m("mode", mode, "results", m("journeysId", "JS" + seq++, "journeys", js))));
  }

  static Object[] leg(String mode, O a, O b, double minutes, Object line) {
    return new Object[]{mode, a, b, 60 * (long) Math.max(1, Math.ceil(minutes)), line};
  }

  /** The places a user can pick: the stop areas, then each place of places.json. */
  static List<O> picks() {
    var out = new ArrayList<O>();
    for (O a : os(TR.get("stopAreas"))) out.add(placeJson(a).m("type", "STOPAREA"));
    for (Object k : PLACES.values()) for (O p : os(k)) out.add(placeJson(p).m("type", "POI"));
    return out;
  }

  static O pick(String id) {
    return picks().stream().filter(p -> p.s("id").equals(id)).findFirst().orElseThrow(() -> fail(404, "UNKNOWN_PLACE", "no place " + id));
  }

  static Object name(String id) { return picks().stream().filter(p -> p.s("id").equals(id)).findFirst().map(p -> p.get("name")).orElse(id); }

  static O placeJson(O p) { return m("id", p.get("id"), "name", p.getOrDefault("name", p.get("id")), "lat", p.get("lat"), "lon", p.get("lon")); }

  /** A place as PlaceService reads it: {kind: [item]} or {kind: []}; a parking is the bare object (404 when unknown). */
  static Object place(String kind, String id) {
    if (kind.equals("stopPoints")) {
      O a = area(id), p = a == null ? null : find(a.l("stopPoints"), id);
      return m("stopPoints", p == null ? List.of() : List.of(spJson(a, p).m("actions", List.of())));
    }
    O p = find(PLACES.l(kind), id);
    if (!kind.equals("parkings")) return m(kind, p == null ? List.of() : List.of(p));
    if (p == null) throw fail(404, "UNKNOWN_PLACE", "no parking " + id);
    return p;
  }

  // ------------------------------------------------------------------ time and geometry
  // Dates go out as 2024-01-05T10:00:00+01:00: the app's String.toDate() ("...ssXXX") needs the colon; its Gson Date adapter accepts it too.
  static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"), IN = new DateTimeFormatterBuilder()
      .appendPattern("yyyy-MM-dd'T'HH:mm[:ss]").optionalStart().appendFraction(ChronoField.NANO_OF_SECOND, 0, 9, true).optionalEnd()
      .appendPattern("[XXX][XX]").toFormatter();

  static ZonedDateTime now() { return ZonedDateTime.now(ZONE); }
  static String iso(ZonedDateTime t) { return t.format(OUT); }
  static double minutes(ZonedDateTime t) { return t.getHour() * 60 + t.getMinute() + t.getSecond() / 60.0; }

  /** o.startDay/o.endDay are day offsets from today: start of that day, or end of it for endDay. */
  static ZonedDateTime day(O o, String k) {
    ZonedDateTime d = now().truncatedTo(ChronoUnit.DAYS).plusDays((long) o.d(k));
    return k.equals("endDay") ? d.plusDays(1).minusSeconds(1) : d;
  }

  static boolean active(O o) { return !now().isBefore(day(o, "startDay")) && !now().isAfter(day(o, "endDay")); }

  /** Parses the app's date strings (with or without fraction and offset); null or unparsable means now. */
  static ZonedDateTime when(String s) {
    try {
      TemporalAccessor t = IN.parse(s); var l = LocalDateTime.from(t);
      return t.isSupported(ChronoField.OFFSET_SECONDS) ? l.atOffset(ZoneOffset.from(t)).atZoneSameInstant(ZONE) : l.atZone(ZONE);
    } catch (Exception e) {
      return now();
    }
  }

  static O at(Object latLon) {   // "lat,lon"
    String[] p = String.valueOf(latLon).split(",");
    if (p.length != 2) throw fail(400, "INVALID_POSITION", "expected lat,lon: " + latLon);
    return m("lat", Double.parseDouble(p[0]), "lon", Double.parseDouble(p[1]));
  }

  static double toSegment(O p, O a, O b) {   // metres from p to the segment a-b, on a local flat projection
    double k = Math.cos(Math.toRadians(a.d("lat"))), bx = (b.d("lon") - a.d("lon")) * k, by = b.d("lat") - a.d("lat");
    double px = (p.d("lon") - a.d("lon")) * k, py = p.d("lat") - a.d("lat"), len = bx * bx + by * by;
    double f = len == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / len));
    return Math.hypot(px - f * bx, py - f * by) * 111195;
  }

  static double dist(O a, O b) {   // metres
    double r = Math.PI / 180, la1 = a.d("lat") * r, la2 = b.d("lat") * r, dl = (b.d("lon") - a.d("lon")) * r;
    return 12742000 * Math.asin(Math.sqrt(Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2)));
  }

  /** A new user from its registration (email, firstname, lastname, password, phone). */
  static User newUser(O b) {
    for (String k : List.of("email", "firstname", "lastname", "password")) if (blank(b.get(k))) throw fail(400, "MISSING_FIELD", k + " is required");
    if (byLogin(b.s("email")) != null) throw fail(409, "EMAIL_ALREADY_USED", "email already registered");
    User u = new User(); u.id = nextUser++; u.pw = b.s("password"); USERS.put(u.id, u);
    u.prof.putAll(m("email", b.get("email"), "phone", b.get("phone"), "firstName", b.get("firstname"), "lastName", b.get("lastname"),
      "imageUrl", null, "alias", null, "birthDate", null, "address", null, "addressDetail", null, "city", null, "country", null,
      "postalCode", null, "hasWallet", false, "rating", m("count", 0, "rate", 0, "sum", 0), "socialLogin", null, "communityIds", List.of(),
      "preferences", m("acceptSmokers", false, "loyaltyProgram", false, "receiveNewsletter", false,
          "rideSharing", m("smsNotification", false, "emailNotification", true, "letterNotification", false))));
    return u;
  }
  static Reply page(String body) { return new Reply(200, ("<html><body>" + body + "</body></html>").getBytes(UTF_8), "text/html"); }

  // ------------------------------------------------------------------ HTTP plumbing
  interface Handler { Object run(Request x) throws Exception; }
  record Route(String method, String tpl, Pattern re, List<String> names, Handler h) {}
  record Reply(int status, Object body, String type) {}
  static final List<Route> ROUTES = new ArrayList<>();

  static class Fail extends RuntimeException {
    final int status; final String code;
    Fail(int status, String code, String msg) { super(msg); this.status = status; this.code = code; }
  }
  static Fail fail(int status, String code, String msg) { return new Fail(status, code, msg); }

  /** Registers a route; {name} matches one path segment, and a trailing slash is optional. */
  static void on(String method, String tpl, Handler h) {
    var names = new ArrayList<String>(); var re = new StringBuilder(); int last = 0;
    Matcher mt = Pattern.compile("\\{(\\w+)}").matcher(tpl);
    while (mt.find()) { re.append(Pattern.quote(tpl.substring(last, mt.start()))).append("([^/]+)"); names.add(mt.group(1)); last = mt.end(); }
    String rest = tpl.substring(last).replaceAll("/$", "");
    ROUTES.add(new Route(method, tpl, Pattern.compile(re + Pattern.quote(rest) + "/?"), names, h));
  }

  static class Request {
    final HttpExchange ex; final String method, path; final byte[] body; final Map<String,String> p = new HashMap<>(), q;
    Request(HttpExchange ex) throws Exception {
      this.ex = ex; method = ex.getRequestMethod(); path = ex.getRequestURI().getRawPath();
      q = query(ex.getRequestURI().getRawQuery()); body = ex.getRequestBody().readAllBytes();
    }
    String p(String k) { return p.get(k); }
    String q(String k) { return q.get(k); }
    String h(String k) { return ex.getRequestHeaders().getFirst(k); }
    String host() { return "http://" + (h("Host") == null ? "127.0.0.1" : h("Host")); }
    Map<String,String> form() { return query(new String(body, UTF_8)); }
    O json() {
      Object o;
      try { o = body.length == 0 ? new O() : Json.parse(new String(body, UTF_8)); } catch (RuntimeException e) { throw fail(400, "BAD_JSON", "malformed JSON: " + e.getMessage()); }
      if (o instanceof O j) return j;
      throw fail(400, "BAD_JSON", "JSON object expected");
    }
  }

  static Map<String,String> query(String raw) {
    var q = new LinkedHashMap<String,String>();
    for (String kv : raw == null ? new String[0] : raw.split("&")) {
      int i = kv.indexOf('=');
      if (!kv.isEmpty()) q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
    }
    return q;
  }

  static void serve(HttpExchange ex) {
    Reply r = null; String what = ex.getRequestMethod() + " " + ex.getRequestURI();
    try {
      Request x = new Request(ex);
      for (Route rt : ROUTES) {
        Matcher mt = rt.re.matcher(x.path);
        if (!rt.method.equals(x.method) || !mt.matches()) continue;
        for (int i = 0; i < rt.names.size(); i++) x.p.put(rt.names.get(i), URLDecoder.decode(mt.group(i + 1).replace("+", "%2B"), UTF_8));
        Object o = rt.h.run(x);
        r = o instanceof Reply rr ? rr : new Reply(200, o, null);
        break;
      }
      if (r == null) throw fail(404, "NOT_FOUND", "no stub route for " + x.method + " " + x.path);
    } catch (Exception e) {   // errors are shaped like the app's ErrorBody {status, code, message, error}
      Fail f = e instanceof Fail ff ? ff : e instanceof NumberFormatException ? fail(400, "BAD_PARAMETER", e.toString()) : fail(500, "STUB_ERROR", e.toString());
      if (f.status == 500) e.printStackTrace();
      r = new Reply(f.status, m("status", f.status, "code", f.code, "error", f.code, "message", f.getMessage()), null);
    }
    try {
      byte[] out = r.body instanceof byte[] bs ? bs : Json.write(r.body).getBytes(UTF_8);
      ex.getResponseHeaders().set("Content-Type", r.type != null ? r.type : "application/json; charset=utf-8");
      ex.sendResponseHeaders(r.status, out.length == 0 ? -1 : out.length);
      try (var os = ex.getResponseBody()) { os.write(out); }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      ex.close();
    }
    System.out.println(what + " -> " + r.status);
  }

  // ------------------------------------------------------------------ helpers and JSON
  static O m(Object... kv) { return new O().m(kv); }
  static List<O> os(Object l) { return l instanceof List<?> v ? (List<O>) v : new ArrayList<>(); }
  static String str(Object o) { return o == null ? null : o.toString(); }
  static double num(Object o) { return o instanceof Number n ? n.doubleValue() : Double.parseDouble(String.valueOf(o)); }
  static boolean blank(Object o) { return o == null || o.toString().isBlank(); }
  static String rnd() { return UUID.randomUUID().toString().replace("-", ""); }
  static <T> T copy(T o) { return (T) Json.parse(Json.write(o)); }

  /** Minimal JSON: objects parse to O, arrays to ArrayList, integers to Long, other numbers to Double; "//" line comments are skipped. */
  static class Json {
    final String s; int i;
    Json(String s) { this.s = s; }

    static Object parse(String s) {
      var j = new Json(s); Object v = j.val();
      if (j.ws() < s.length()) throw new IllegalArgumentException("trailing data at " + j.i);
      return v;
    }

    int ws() {
      while (i < s.length()) {
        if (s.startsWith("//", i)) { while (i < s.length() && s.charAt(i) != '\n') i++; }
        else if (s.charAt(i) <= ' ') i++;
        else break;
      }
      return i;
    }

    boolean eat(char c) { if (ws() < s.length() && s.charAt(i) == c) { i++; return true; } return false; }
    void need(char c) { if (!eat(c)) throw new IllegalArgumentException("'" + c + "' expected at " + i); }

    /**
     * Numbers are parsed more loosely than the JSON standard allows: a leading plus or leading
     * zeros are accepted, so "+1" parses as 1.0 and "007" as 7. Standard JSON parsers reject both.
     */
    Object val() {
      if (eat('{')) {
        O o = new O();
        if (eat('}')) return o;
        do { String k = str(); need(':'); o.put(k, val()); } while (eat(','));
        need('}');
        return o;
      }
      if (eat('[')) {
        var a = new ArrayList<>();
        if (eat(']')) return a;
        do a.add(val()); while (eat(','));
        need(']');
        return a;
      }
      if (ws() < s.length() && s.charAt(i) == '"') return str();
      for (String w : new String[]{"true", "false", "null"})
        if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
      int st = i;
      while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
      String n = s.substring(st, i);
      if (n.isEmpty()) throw new IllegalArgumentException("value expected at " + i);
      return n.matches("-?\\d{1,18}") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
    }

    /**
     * Unlike standard JSON, raw control characters inside a string are kept as they are. An
     * unknown escape such as \x gives the character itself rather than an error.
     */
    String str() {
      need('"'); var b = new StringBuilder();
      for (char c; (c = s.charAt(i++)) != '"'; ) {
        if (c != '\\') { b.append(c); continue; }
        c = s.charAt(i++);
        if (c == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
        else b.append(switch (c) { case 'n' -> '\n'; case 't' -> '\t'; case 'r' -> '\r'; case 'b' -> '\b'; case 'f' -> '\f'; default -> c; });
      }
      return b.toString();
    }

    static String write(Object o) { var b = new StringBuilder(); w(b, o); return b.toString(); }

    static void w(StringBuilder b, Object o) {
      if (o instanceof Map<?, ?> mp) {
        b.append('{'); String sep = "";
        for (var e : mp.entrySet()) { b.append(sep); q(b, String.valueOf(e.getKey())); b.append(':'); w(b, e.getValue()); sep = ","; }
        b.append('}');
      } else if (o instanceof Collection<?> c) {
        b.append('['); String sep = "";
        for (Object e : c) { b.append(sep); w(b, e); sep = ","; }
        b.append(']');
      } else if (o == null || o instanceof Number || o instanceof Boolean) b.append(o);
      else q(b, o.toString());
    }

    static void q(StringBuilder b, String s) {
      b.append('"');
      for (char c : s.toCharArray())
        if (c == '"' || c == '\\') b.append('\\').append(c);
        else if (c < ' ') b.append(String.format("\\u%04x", (int) c));
        else b.append(c);
      b.append('"');
    }
  }
}
