/*
 * Registers a Koin chain that builds the Ivy API network stack, with each step a named single
 * created on first request and then reused. The logging interceptor feeds the OkHttp client, the
 * client and the customised Gson instance configure Retrofit, and Retrofit then generates the
 * IvyApiService implementation. Definitions find each other only through their named qualifiers,
 * so a renamed qualifier must be changed both at its definition and at every get call.
 */
package com.ixrodor.ivy.api

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.ixrodor.api.serializers.RealmListSerializer
import com.ixrodor.api.serializers.RealmStringArray
import com.ixrodor.api.serializers.RealmStringArraySerializer
import com.ixrodor.ivy.helper.Annotation
import com.ixrodor.ivy.helper.Item
import com.ixrodor.ivy.helper.Option
import com.ixrodor.ivy.helper.TimeLine
import io.realm.kotlin.types.RealmList
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val ivyApiModule: Module = module {
    single(named("IvyHTTPLoginInterceptor")) {
        // Level NONE keeps the interceptor in the client's chain, but it writes no request or
        // response logs.
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
    }

    single(named("IvyHTTPClient")) {
        val loggingInterceptor: HttpLoggingInterceptor = get(qualifier = named("IvyHTTPLoginInterceptor"))
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .build()
        httpClient
    }

    single(named("IvyGson")) {
        // Lenient parsing accepts slightly malformed JSON, and the exclusion strategy only affects
        // outgoing JSON, where it drops Realm's io_realm_kotlin_ fields.
        val gson = GsonBuilder()
            .setLenient()
            .addSerializationExclusionStrategy(object: ExclusionStrategy {
                // Skip the internal fields Realm adds to generated model classes
                override fun shouldSkipField(attributes: FieldAttributes): Boolean {
                    return attributes.name?.startsWith("io_realm_kotlin_") ?: false
                }
                override fun shouldSkipClass(clazz: Class<*>?): Boolean = false
            })
            .registerTypeAdapter(object : TypeToken<RealmList<TimeLine?>?>() {}.getType(), RealmListSerializer(
                TimeLine::class.java))
            .registerTypeAdapter(object : TypeToken<RealmList<Annotation?>?>() {}.getType(), RealmListSerializer(
                Annotation::class.java))


            .registerTypeAdapter(object : TypeToken<RealmList<Item>>() {}.getType(), RealmListSerializer<Item>(
                Item::class.java))

            .registerTypeAdapter(object : TypeToken<RealmList<Option>>() {}.getType(), RealmListSerializer<Option>(
                Option::class.java))

            .registerTypeAdapter(object : TypeToken<RealmStringArray>() {}.getType(), RealmStringArraySerializer())


            .create()
        gson
    }

    single(named("IvyRetrofit")) {
        val client: OkHttpClient = get(qualifier = named("IvyHTTPClient"))
        val gson: Gson = get(qualifier = named("IvyGson"))
        Retrofit.Builder()
            .baseUrl(com.ixrodor.app.BuildConfig.API_BASE_URL + "api/v1/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    single(named("IvyApiService")) {
        val retrofit: Retrofit = get(qualifier = named("IvyRetrofit"))
        // Retrofit implements the interface at runtime, turning each annotated suspend method into
        // an HTTP call.
        retrofit.create(IvyApiService::class.java)
    }
}
