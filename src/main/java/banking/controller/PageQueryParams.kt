/*
 * A HashMap of query parameters that starts with page 1, page_size 200 and the given payment_type.
 * Callers can change or remove these entries afterwards; the overridden methods only delegate to
 * HashMap.
 */
package banking.controller

class PageQueryParams(paymentType: String) : HashMap<String, Any>() {
    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    override operator fun get(key: String): Any? {
        return super.get(key)
    }

    override fun getOrDefault(key: String, defaultValue: Any) = super.getOrDefault(key, defaultValue)

    override fun remove(key: String): Any? {
        return super.remove(key)
    }

    override fun remove(key: String, value: Any): Boolean {
        return super.remove(key, value)
    }

    init{
        this["page"] = 1
        this["page_size"] = 200
        this["payment_type"] = paymentType
    }
}
