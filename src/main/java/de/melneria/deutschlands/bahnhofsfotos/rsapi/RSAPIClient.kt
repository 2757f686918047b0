/*
 * Talks to the station photo API over OkHttp. It turns JSON arrays into Country, Station,
 * high-score and inbox objects, and it reads and writes the own profile and uploads with a bearer
 * token. Every request goes through call, which switches to the IO dispatcher and adds the token
 * when authorized. fetch then reads the body and turns any non-2xx status into an ApiException.
 * Upload and report answers go through inboxResponse instead, so refusals arrive as states rather
 * than exceptions. Login is a PKCE flow held in this instance: createAuthorizeUri must run first,
 * and the token from requestAccessToken is then kept in PreferencesService.
 */
package de.melneria.deutschlands.bahnhofsfotos.rsapi

import android.net.Uri
import android.util.Base64
import de.melneria.deutschlands.bahnhofsfotos.db.TimetableUriTemplate
import de.melneria.deutschlands.bahnhofsfotos.model.Country
import de.melneria.deutschlands.bahnhofsfotos.model.License
import de.melneria.deutschlands.bahnhofsfotos.model.ProblemType
import de.melneria.deutschlands.bahnhofsfotos.model.ProviderApp
import de.melneria.deutschlands.bahnhofsfotos.model.Station
import de.melneria.deutschlands.bahnhofsfotos.model.UploadState
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * HTTP client of the station photo API. The base URL is read from the preferences on every call,
 * so a changed API_URL takes effect at once; calls that act for the user send the stored token.
 */
class RSAPIClient(
    private val preferencesService: PreferencesService,
    private val clientId: String,
    private val redirectUri: String,
) {
    /** An answer of the API other than success; network failures stay plain IOExceptions. */
    class ApiException(val code: Int, message: String) : IOException(message)

    /**
     * One shared OkHttpClient, so connections are reused. Connecting may take 15 s, and each read
     * may wait up to 60 s.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * Delegates to the preferences on every read, so nothing is cached here.
     */
    val isLoggedIn: Boolean
        get() = preferencesService.isLoggedIn

    /** PKCE verifier of the login under way, kept until the redirect brings the code back. */
    private var codeVerifier: String? = null

    /** A URL of the API; one that isn't a URL fails as a bad request. */
    private fun url(path: String): HttpUrl.Builder =
        (preferencesService.apiUrl.toHttpUrlOrNull() ?: throw ApiException(HttpURLConnection.HTTP_BAD_REQUEST, preferencesService.apiUrl))
            .newBuilder().addPathSegments(path)

    /**
     * The caller owns the returned Response and must close it, as every caller here does with use.
     */
    private suspend fun call(request: Request.Builder, authorized: Boolean = false): Response =
        withContext(Dispatchers.IO) {
            // Without a stored token, an authorized call fails with a 401 ApiException before
            // anything goes over the network.
            if (authorized) {
                val token = preferencesService.accessToken ?: throw ApiException(HttpURLConnection.HTTP_UNAUTHORIZED, "not logged in")
                request.header("Authorization", "Bearer $token")
            }
            // execute blocks, which is why the whole body runs on the IO dispatcher.
            client.newCall(request.build()).execute()
        }

    private suspend fun fetch(request: Request.Builder, authorized: Boolean = false): String {
        val response = call(request, authorized)
        return response.use {
            // The body is read before the status is checked, so an error answer's text can become
            // the exception message. A missing body reads as empty text.
            val body = withContext(Dispatchers.IO) { it.body?.string().orEmpty() }
            // An empty error body falls back to the HTTP reason phrase.
            if (!it.isSuccessful) throw ApiException(it.code, body.ifEmpty { it.message })
            body
        }
    }

    /**
     * Serialises a JSONObject or JSONArray through toString under the application/json media type.
     */
    private fun json(value: Any): RequestBody = value.toString().toRequestBody(JSON)

    suspend fun getCountries(): List<Country> {
        // A missing code or name makes getString throw JSONException, which is not an IOException.
        // One bad entry fails the whole list.
        val array = JSONArray(fetch(Request.Builder().url(url("countries").build())))
        return array.objects().map { c ->
            Country(
                code = c.getString("code"),
                name = c.getString("name"),
                email = c.optStringOrNull("email"),
                timetableUrlTemplate = c.optStringOrNull("timetableUrlTemplate")?.let(::TimetableUriTemplate),
                overrideLicense = c.optStringOrNull("overrideLicense"),
                allowPhotoUploads = c.optBoolean("allowPhotoUploads"),
                message = c.optStringOrNull("message"),
                providerApps = c.optJSONArray("providerApps")?.objects()?.map {
                    // Each provider app needs type, name and url; one missing key fails the whole
                    // country list.
                    ProviderApp(it.getString("type"), it.getString("name"), it.getString("url"))
                }.orEmpty(),
            )
        }
    }

    suspend fun getStations(country: String): List<Station> {
        // The country is taken from the argument, not from the JSON. normalizedTitle keeps its
        // default, so each station's search form is computed here from its title.
        val array = JSONArray(fetch(Request.Builder().url(url("stations").addQueryParameter("country", country).build())))
        return array.objects().map { s ->
            Station(
                country = country,
                id = s.getString("id"),
                title = s.getString("title"),
                lat = s.getDouble("lat"),
                lon = s.getDouble("lon"),
                ds100 = s.optStringOrNull("ds100"),
                photoUrl = s.optStringOrNull("photoUrl"),
                photographer = s.optStringOrNull("photographer"),
                photographerUrl = s.optStringOrNull("photographerUrl"),
                license = s.optStringOrNull("license"),
                licenseUrl = s.optStringOrNull("licenseUrl"),
                active = s.optBoolean("active", true),
                outdated = s.optBoolean("outdated"),
                photoId = if (s.isNull("photoId")) null else s.getLong("photoId"),
            )
        }
    }

    /** Whether the stations of the country changed after the given time (epoch millis). */
    suspend fun hasStationUpdates(country: String, since: Long): Boolean {
        // A HEAD request carrying If-Modified-Since, so no station list is downloaded just to
        // check.
        val request = Request.Builder().head()
            .url(url("stations").addQueryParameter("country", country).build())
            .header("If-Modified-Since", httpDate(since))
        return call(request).use {
            when {
                // 304 means nothing changed since the given time.
                it.code == HttpURLConnection.HTTP_NOT_MODIFIED -> false
                // Any 2xx counts as changed; other statuses throw.
                it.isSuccessful -> true
                else -> throw ApiException(it.code, it.message)
            }
        }
    }

    /** The photographers ranked by their photos, for one country or all when country is null. */
    suspend fun getHighScore(country: String?): List<HighScoreItem> {
        // Without a country, no query parameter is added, and the list covers all countries.
        val url = url("photographers").apply { country?.let { addQueryParameter("country", it) } }.build()
        val array = JSONArray(fetch(Request.Builder().url(url)))
        // Starting at -1 means the first entry always gets position 1 (a count of -1 itself would
        // share it).
        var position = 0
        var lastPhotos = -1
        // Positions follow the array order, and equal neighbouring counts share one. For counts
        // 10, 8, 8, 5: index 0 gives 1, index 1 gives 2, index 2 keeps 2, and index 3 gives 4.
        return array.objects().mapIndexed { index, p ->
            val photos = p.getInt("photos")
            if (photos != lastPhotos) {
                position = index + 1
                lastPhotos = photos
            }
            HighScoreItem(p.getString("name"), photos, position)
        }
    }

    suspend fun getPublicInbox(): List<PublicInbox> =
        JSONArray(fetch(Request.Builder().url(url("publicInbox").build()))).objects().map {
            // optStringOrNull turns a missing or empty country code or station id into null.
            PublicInbox(
                it.getString("title"), it.optStringOrNull("countryCode"), it.optStringOrNull("stationId"),
                it.getDouble("lat"), it.getDouble("lon"),
            )
        }

    suspend fun downloadPhoto(photoUrl: String): ByteArray {
        // The URL is used as given, not built from the API base, and no token is sent.
        val response = call(Request.Builder().url(photoUrl))
        return response.use {
            if (!it.isSuccessful) throw ApiException(it.code, it.message)
            // The whole photo is read into memory.
            withContext(Dispatchers.IO) { it.body!!.bytes() }
        }
    }

    /** Starts a login: the URI to open in the browser, whose redirect brings a code back. */
    fun createAuthorizeUri(): Uri {
        // 32 random bytes become a 43-character base64url verifier: 256 bits at 6 bits per
        // character, rounded up, with no padding.
        val verifier = ByteArray(32).also { SecureRandom().nextBytes(it) }.base64Url()
        // Stored on the instance, so a second createAuthorizeUri replaces it. Only the newest
        // browser login can then be completed.
        codeVerifier = verifier
        // The challenge is the base64url SHA-256 of the verifier's bytes, matching the S256 method
        // sent below.
        val challenge = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()).base64Url()
        return Uri.parse(
            url("oauth2/authorize")
                .addQueryParameter("client_id", clientId)
                .addQueryParameter("redirect_uri", redirectUri)
                .addQueryParameter("response_type", "code")
                .addQueryParameter("scope", "all")
                .addQueryParameter("code_challenge", challenge)
                .addQueryParameter("code_challenge_method", "S256")
                .build().toString()
        )
    }

    /** Exchanges the code of the redirect for an access token and keeps it. */
    suspend fun requestAccessToken(code: String): String {
        // With no verifier, for example after the process restarted while the browser was open,
        // the exchange fails with a 400 error before any request.
        val verifier = codeVerifier ?: throw ApiException(HttpURLConnection.HTTP_BAD_REQUEST, "no login under way")
        val body = FormBody.Builder()
            .add("grant_type", "authorization_code")
            .add("code", code)
            .add("client_id", clientId)
            .add("redirect_uri", redirectUri)
            .add("code_verifier", verifier)
            .build()
        // fetch throws on a non-2xx answer, so the following lines run only after success. A
        // failed exchange keeps the verifier and can be retried.
        val token = JSONObject(fetch(Request.Builder().url(url("oauth2/token").build()).post(body)))
            .getString("access_token")
        codeVerifier = null
        preferencesService.accessToken = token
        return token
    }

    /** Revokes the token at the API and forgets it; it is forgotten even when the API is not reached. */
    suspend fun logout() {
        // When not logged in, there is nothing to revoke.
        val token = preferencesService.accessToken ?: return
        // The token is cleared before the revoke request, so a failing request still leaves the
        // app logged out, while its exception still reaches the caller.
        preferencesService.accessToken = null
        fetch(Request.Builder().url(url("oauth2/revoke").build()).post(FormBody.Builder().add("token", token).build()))
    }

    suspend fun getProfile(): Profile {
        // optString gives empty text for missing fields. license falls back to UNKNOWN for a
        // missing or unknown name.
        val p = JSONObject(fetch(Request.Builder().url(url("myProfile").build()), authorized = true))
        return Profile(
            nickname = p.optString("nickname"),
            email = p.optString("email"),
            link = p.optString("link"),
            license = License.byName(p.optStringOrNull("license")),
            photoOwner = p.optBoolean("photoOwner"),
            anonymous = p.optBoolean("anonymous"),
            emailVerified = p.optBoolean("emailVerified"),
        )
    }

    suspend fun saveProfile(profile: Profile) {
        // emailVerified is only read, never sent.
        val body = JSONObject()
            .put("nickname", profile.nickname)
            .put("email", profile.email)
            .put("link", profile.link)
            .put("license", profile.license.name)
            .put("photoOwner", profile.photoOwner)
            .put("anonymous", profile.anonymous)
        // The answer body is ignored; only a failing status matters, and it throws.
        fetch(Request.Builder().url(url("myProfile").build()).post(json(body)), authorized = true)
    }

    suspend fun changePassword(newPassword: String) {
        // The new password travels in the JSON body of an authorized POST.
        val body = JSONObject().put("newPassword", newPassword)
        fetch(Request.Builder().url(url("changePassword").build()).post(json(body)), authorized = true)
    }

    suspend fun resendEmailVerification() {
        // post needs a body, so an empty JSON object is sent.
        fetch(Request.Builder().url(url("resendEmailVerification").build()).post(json(JSONObject())), authorized = true)
    }

    suspend fun deleteAccount() {
        // The token is cleared only after the deletion succeeded; a failed call throws first and
        // keeps the login.
        fetch(Request.Builder().url(url("myProfile").build()).delete(), authorized = true)
        preferencesService.accessToken = null
    }

    /**
     * Sends a photo for a station (country and stationId) or for a missing station (title and
     * coordinates). Refusals of the API come back as the response's state.
     */
    suspend fun uploadPhoto(
        photo: File,
        country: String?,
        stationId: String?,
        title: String?,
        lat: Double?,
        lon: Double?,
        comment: String?,
        active: Boolean?,
    ): InboxResponse {
        // The whole file is read into memory and sent as the raw JPEG body; the station data
        // travels in headers.
        val request = Request.Builder().url(url("photoUpload").build())
            .post(photo.readBytes().toRequestBody("image/jpeg".toMediaType()))
        country?.let { request.header("Country", it) }
        stationId?.let { request.header("Station-Id", it) }
        // Header values must be ASCII, so text is percent-encoded as UTF-8: "Köln Hbf" is sent as
        // "K%C3%B6ln%20Hbf".
        title?.let { request.header("Station-Title", Uri.encode(it)) }
        // Double.toString ignores the locale, so the decimal separator is always a dot.
        lat?.let { request.header("Latitude", it.toString()) }
        lon?.let { request.header("Longitude", it.toString()) }
        comment?.let { request.header("Comment", Uri.encode(it)) }
        active?.let { request.header("Active", it.toString()) }
        // Uses call rather than fetch, so a refusing status still becomes an InboxResponse. A
        // missing token still throws.
        return inboxResponse(call(request, authorized = true))
    }

    suspend fun reportProblem(
        country: String,
        stationId: String,
        type: ProblemType,
        comment: String,
        photoId: Long?,
        title: String?,
        lat: Double?,
        lon: Double?,
    ): InboxResponse {
        // putOpt leaves out a key whose value is null, so optional fields are absent rather than
        // JSON null.
        val body = JSONObject()
            .put("countryCode", country)
            .put("stationId", stationId)
            .put("type", type.name)
            .put("comment", comment)
            .putOpt("photoId", photoId)
            .putOpt("title", title)
            .putOpt("lat", lat)
            .putOpt("lon", lon)
        return inboxResponse(call(Request.Builder().url(url("reportProblem").build()).post(json(body)), authorized = true))
    }

    /**
     * The HTTP status matters only when the body is not JSON. In that case a 401 becomes
     * UNAUTHORIZED and anything else becomes ERROR, with the raw text as the message.
     */
    private suspend fun inboxResponse(response: Response): InboxResponse = response.use {
        val body = withContext(Dispatchers.IO) { it.body?.string().orEmpty() }
        // The return inside use still closes the response.
        val json = runCatching { JSONObject(body) }.getOrNull()
            ?: return InboxResponse(if (it.code == HttpURLConnection.HTTP_UNAUTHORIZED) InboxResponseState.UNAUTHORIZED else InboxResponseState.ERROR, body)
        // A JSON body decides the state even on an error status. A missing or unknown state
        // becomes ERROR through byName.
        InboxResponse(
            state = InboxResponseState.byName(json.optStringOrNull("state")),
            message = json.optStringOrNull("message"),
            id = if (json.has("id")) json.getLong("id") else null,
            inboxUrl = json.optStringOrNull("inboxUrl"),
            crc32 = if (json.has("crc32")) json.getLong("crc32") else null,
        )
    }

    /** The current state of the own uploads with these remote ids. */
    suspend fun queryUploadState(ids: List<Long>): List<InboxStateQuery> {
        // The ids go as a JSON array of numbers, for example [12, 15].
        val body = JSONArray(ids)
        val array = JSONArray(fetch(Request.Builder().url(url("userInbox").build()).post(json(body)), authorized = true))
        return array.objects().map {
            // A state name the app does not know becomes UNKNOWN instead of failing, and crc32 is
            // null when absent or JSON null.
            InboxStateQuery(
                id = it.getLong("id"),
                state = UploadState.entries.firstOrNull { s -> s.name == it.optString("state") } ?: UploadState.UNKNOWN,
                rejectedReason = it.optStringOrNull("rejectedReason"),
                inboxUrl = it.optStringOrNull("inboxUrl"),
                crc32 = if (it.isNull("crc32")) null else it.getLong("crc32"),
            )
        }
    }

    suspend fun deleteInboxEntry(remoteId: Long) {
        // The remote id forms the last path segment of the DELETE.
        fetch(Request.Builder().url(url("userInbox/$remoteId").build()).delete(), authorized = true)
    }

    /** The web page of a station, to share. */
    fun stationLink(station: Station): String = url("stations/${station.country}/${station.id}").build().toString()

    companion object {
        private val JSON = "application/json".toMediaType()

        // URL-safe alphabet, no padding and no line breaks, the form PKCE uses for verifier and
        // challenge.
        private fun ByteArray.base64Url(): String =
            Base64.encodeToString(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

        // The Locale.US format in GMT keeps day and month names English on any device. A fresh
        // SimpleDateFormat per call avoids sharing a formatter that is not thread-safe.
        private fun httpDate(millis: Long): String =
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("GMT") }
                .format(Date(millis))

        // Throws JSONException if an element is not an object.
        private fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

        // A missing key, JSON null and an empty string all become null.
        private fun JSONObject.optStringOrNull(name: String): String? =
            if (isNull(name)) null else optString(name).ifEmpty { null }
    }
}
