/*
 * Builds the app's network stack as Koin singletons: a logging interceptor, an auth interceptor,
 * an OkHttpClient that chains them, a Gson instance tuned for Realm model classes, a Retrofit
 * instance and the ApiService created from it. Each definition pulls its dependencies with get(),
 * so resolving ApiService first builds Retrofit, which in turn needs the client and Gson. The
 * Retrofit and ApiService definitions accept an optional String parameter that picks the base URL.
 * Because every definition is a single, each is built on its first resolution and the parameters
 * of later requests are not used.
 */
package com.ixrodor.api

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.ixrodor.api.serializers.RealmListSerializer
import com.ixrodor.api.serializers.RealmStringArraySerializer
import com.ixrodor.app.BuildConfig
import com.ixrodor.features.dashboard.more.notices.helper.pojo.AnnouncementFilePojo
import com.ixrodor.features.dashboard.subject.helper.FilterSubjectLevelPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookAnnotationPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookDownloadLogPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerDataPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerFilePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerPageNumberTypePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerPagePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerResultPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerSectionPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EbookAssetTypePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EbookLevelPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.FilterSubjectPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ReportPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.StudentSubjectEbookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.TopicPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoInteractionPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.profile.helper.SubjectPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.features.profile.helper.teacher.TeacherSubjectPojo
import com.ixrodor.utils.logMessage
import com.ixrodor.utils.logValue
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersDefinition
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val apiModule = module {
    single {
        // The level is NONE, so this interceptor logs nothing; raising it here changes logging for
        // every request made through the shared client.
        HttpLoggingInterceptor().also { interceptor ->
            interceptor.level = HttpLoggingInterceptor.Level.NONE
        }
    }
    // Only one instance exists, so every request sent through the client passes through the same
    // auth interceptor.
    single { AuthInterceptor(get()) }
    single {
        val logging = get<HttpLoggingInterceptor>()
        val headerAuthorizationInterceptor = get<AuthInterceptor>()
        // Both timeouts are 30 seconds. Application interceptors run in the order they are added,
        // so the logger sees each request after the auth interceptor has processed it.
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(headerAuthorizationInterceptor)
            .addInterceptor(logging)
            .build()
    }
    // Lenient mode lets Gson read slightly malformed JSON. Gson matches a registered adapter only
    // to the exact generic type given by its TypeToken, so every RealmList element type that
    // appears in a response needs its own registration here.
    single {
        GsonBuilder()
            .setLenient()
            .addSerializationExclusionStrategy(
                object : ExclusionStrategy {
                    // Skips the internal fields Realm adds to its model classes
                    override fun shouldSkipField(f: FieldAttributes): Boolean {
                        // Any field whose name starts with this prefix is left out of serialized
                        // JSON, and a null name counts as not matching. Deserialization is not
                        // affected, because the strategy is added for serialization only.
                        return f.name?.startsWith("io_realm_kotlin_")
                            ?: false
                    }

                    // No whole class is excluded; filtering happens per field only.
                    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                        return false
                    }
                }
            )
            .registerTypeAdapter(object : TypeToken<RealmList<SubjectPojo>>() {}.type,
                RealmListSerializer(SubjectPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<FilterSubjectPojo>>() {}.type,
                RealmListSerializer(FilterSubjectPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<AnnouncementFilePojo>>() {}.type,
                RealmListSerializer(AnnouncementFilePojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<ChildDetailPojo>>() {}.type,
                RealmListSerializer(ChildDetailPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<TeacherSubjectPojo>>() {}.type,
                RealmListSerializer(TeacherSubjectPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<ChapterPojo>>() {}.type,
                RealmListSerializer(ChapterPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<TopicPojo>>() {}.type,
                RealmListSerializer(TopicPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<VideoPojo>>() {}.type,
                RealmListSerializer(VideoPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<VideoInteractionPojo>>() {}.type,
                RealmListSerializer(VideoInteractionPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<ReportPojo>>() {}.type,
                RealmListSerializer(ReportPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<RealmStringArraySerializer>>() {}.type,
                RealmStringArraySerializer()
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<FilterSubjectLevelPojo>>() {}.type,
                RealmListSerializer(FilterSubjectLevelPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<EBookPojo>>() {}.type,
                RealmListSerializer(EBookPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<EbookDetailPojo>>() {}.type,
                RealmListSerializer(EbookDetailPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<EbookViewerResultPojo>>() {}.type,
                RealmListSerializer(EbookViewerResultPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<EbookViewerDataPojo>>() {}.type,
                RealmListSerializer(EbookViewerDataPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<EbookViewerSectionPojo>>() {}.type,
                RealmListSerializer(EbookViewerSectionPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<EbookAnnotationPojo>>() {}.type,
                RealmListSerializer(EbookAnnotationPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<EbookViewerPagePojo>>() {}.type,
                RealmListSerializer(EbookViewerPagePojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<EbookViewerFilePojo>>() {}.type,
                RealmListSerializer(EbookViewerFilePojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<EbookViewerPageNumberTypePojo>>() {}.type,
                RealmListSerializer(EbookViewerPageNumberTypePojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<StudentSubjectEbookPojo>>() {}.type,
                RealmListSerializer(StudentSubjectEbookPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<EbookAssetTypePojo>>() {}.type,
                RealmListSerializer(EbookAssetTypePojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<EbookLevelPojo>>() {}.type,
                RealmListSerializer(EbookLevelPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<EbookDownloadLogPojo>>() {}.type,
                RealmListSerializer(EbookDownloadLogPojo::class.java)
            )
            .registerTypeAdapter(
                object : TypeToken<RealmList<RealmString>>() {}.type,
                object : TypeAdapter<RealmList<RealmString>>() {
                    override fun write(out: JsonWriter?, value: RealmList<RealmString>?) = Unit

                    // Reads a JSON array of strings into a new RealmList and never throws on bad
                    // input. For example, ["a","b"] gives two RealmString items and JSON null
                    // gives an empty list. A number element is read as its text, so [1,"x"] gives
                    // "1" and "x".
                    override fun read(reader: JsonReader?): RealmList<RealmString> {
                        val realmList = realmListOf<RealmString>()
                        // This flag records whether beginArray succeeded, so the error path knows
                        // whether it still has to close an array or must skip a whole non-array
                        // value.
                        var arrayOpened = false
                        // If the reader itself is null, the comparison is still true, every safe
                        // call does nothing, and an empty list is returned.
                        if (reader?.peek() != JsonToken.NULL) {
                            try {
                                reader?.beginArray()
                                arrayOpened = true
                                while (reader != null && reader.hasNext()) {
                                    realmList.add(RealmString(reader.nextString()))
                                }
                                reader?.endArray()
                            } catch (e: Exception) {
                                // When an element is not a string, the items read before it stay
                                // in the list. For example, ["a",{},"b"] yields only "a", and the
                                // rest of the array is skipped.
                                e.printStackTrace()
                                logValue(Unit, "ApiModule")
                                // The reader must be left just after the value, so the enclosing
                                // object can keep parsing. An opened array has its remaining
                                // elements skipped and is then closed, while a value that was
                                // never entered, such as an object, is skipped whole.
                                if (arrayOpened) {
                                    while (reader != null && reader.hasNext()) reader.skipValue()
                                    reader?.endArray()
                                } else {
                                    reader?.skipValue()
                                }
                            }
                        } else {
                            // The null token is consumed so the reader moves past it, and the
                            // method returns the empty list.
                            reader?.nextNull()
                        }
                        // The parsed list is logged on every read, including the empty and partial
                        // cases.
                        logMessage(realmList.toString(), null)
                        return realmList
                    }
                }
            ).create()
    }
    // The first String parameter, if one is supplied, becomes the base URL.
    single { param ->
        val client = get<OkHttpClient>()
        val gson = get<Gson>()
        // An empty or missing base URL parameter falls back to the API server of the build setting
        val baseUrl = if (param.getOrNull<String>().isNullOrEmpty()) {
            // The "api/" suffix keeps the trailing slash that Retrofit requires, since its builder
            // rejects a base URL without one. A base URL passed as a parameter must also end with
            // a slash.
            BuildConfig.API_BASE_URL + "api/"
        } else {
            param.get<String>()
        }
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
    // The caller's parameters are passed on to the Retrofit definition, so a URL given when first
    // resolving ApiService picks the server. Both definitions are singles, so a URL given on a
    // later request has no effect.
    single { param ->
        get<Retrofit>(parameters = { param }).create(ApiService::class.java)
    }
}
