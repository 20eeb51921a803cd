/*
 * Acts as two callbacks. When a download completes, it parses the file into named float tensors,
 * renames them through the model's key mapping, builds a Model and passes it to each task handler
 * in items. When tabs are configured, it labels each tab from items, with type choosing how. A
 * truncated or malformed file yields null weights, and then no handler is called. items must hold
 * task handlers for the download path, and labels or payment preferences for the tab path.
 */
package app.model.tabs

import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.MTensor
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.ml.Utils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.melderel.checkout.helper.PaymentPreference
import com.melderel.utils.MerchantUtil
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

class ModelFileTabStrategy(
    val type: Int,
    val items: List<*>
) : FileDownloadTask.Callback, TabLayoutMediator.TabConfigurationStrategy {

    override fun onComplete(file: File) {
        // Weights file layout: 4-byte little-endian header length, JSON header of tensor shapes, then float data
        val weights: HashMap<String, MTensor>? = run {
            if (!CrashShieldHandler.isObjectCrashing(Utils::class.java)) {
                try {
                    val stream: InputStream = FileInputStream(file)
                    // The whole file is read into one array sized by available(), and every later
                    // offset is checked against this length.
                    val length = stream.available()
                    val dataStream = DataInputStream(stream)
                    val data = ByteArray(length)
                    dataStream.readFully(data)
                    dataStream.close()
                    // A file shorter than four bytes cannot hold the length prefix, so it falls
                    // through to null.
                    if (length >= 4) {
                        val header = ByteBuffer.wrap(data, 0, 4)
                        header.order(ByteOrder.LITTLE_ENDIAN)
                        val jsonLength = header.getInt()
                        // Tensor data start right after the prefix and the JSON header; for
                        // example, a 20-byte header puts the first tensor at offset 24.
                        var offset = jsonLength + 4
                        if (length >= offset) {
                            val info = JSONObject(String(data, 4, jsonLength, Charsets.UTF_8))
                            val names = info.names()
                            val keys = arrayOfNulls<String>(names.length())
                            for (i in keys.indices) {
                                keys[i] = names.getString(i)
                            }
                            // Keys are sorted so that tensor blocks are read in alphabetical
                            // order, and the file must store them in that same order.
                            keys.sort()
                            val result = HashMap<String, MTensor>()
                            for (key in keys) {
                                if (key == null) {
                                    continue
                                }
                                val shapes = info.getJSONArray(key)
                                val shape = IntArray(shapes.length())
                                var size = 1
                                for (i in shape.indices) {
                                    shape[i] = shapes.getInt(i)
                                    size *= shape[i]
                                }
                                // Each float takes four bytes: shape [2, 3] gives size 6 and 24
                                // bytes, so a block starting at 24 ends at 48.
                                val count = size * 4
                                val end = offset + count
                                // A block that runs past the end of the file ends parsing with
                                // null rather than returning a partial map.
                                if (end > length) {
                                    return@run null
                                }
                                val buffer = ByteBuffer.wrap(data, offset, count)
                                buffer.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = MTensor(shape)
                                buffer.asFloatBuffer().get(tensor.data, 0, size)
                                result[key] = tensor
                                offset = end
                            }
                            return@run result
                        }
                    }
                } catch (e: Exception) {
                } catch (e: Throwable) {
                    CrashShieldHandler.a(Utils::class.java, e)
                }
            }
            null
        }

        // Renames the weight keys through the model's key mapping
        val mappedWeights: HashMap<String, MTensor>? = run {
            if (weights == null) {
                return@run null
            }
            val result = HashMap<String, MTensor>()
            val mapping: Map<String, String>? = if (!CrashShieldHandler.isObjectCrashing(Model::class.java)) {
                try {
                    Model.m
                } catch (e: Throwable) {
                    CrashShieldHandler.a(Model::class.java, e)
                    null
                }
            } else {
                null
            }
            // Keys absent from the mapping keep their names, while a mapped key whose target is
            // null discards the whole map.
            for ((key, value) in weights) {
                var finalKey = key
                if (mapping!!.containsKey(key)) {
                    finalKey = mapping[key] ?: return@run null
                }
                result[finalKey] = value
            }
            result
        }

        // If the Model constructor throws, the result is null, so no handler gets a model.
        val model: Model? = if (mappedWeights != null) {
            try {
                Model(mappedWeights)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        if (model != null) {
            // Every handler in items receives the same model instance.
            for (task in items as List<ModelManager.TaskHandler>) {
                ModelManager.TaskHandler.Companion.b(
                    task.c,
                    "${task.a}_${task.d}_rule",
                    com.facebook.appevents.codeless.a_2(1, task, model)
                )
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        when (type) {
            // Type 1 looks up the payment preference's value and uses the title entry of the
            // returned tab map as the label.
            1 -> tab.a(MerchantUtil.getTab((items[i] as PaymentPreference).getValue())["title"].toString())
            // Type 2 and every other type use the item itself as the label text.
            2 -> tab.a(items[i] as CharSequence)
            else -> tab.a(items[i] as CharSequence)
        }
    }
}
