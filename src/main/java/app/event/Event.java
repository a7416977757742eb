/*
 * Immutable event with a required payload, a priority and optional product data, and no code.
 * equals accepts any EventBase whose code is null and whose payload, priority and product data
 * match, so it can equal other EventBase implementations. hashCode mixes the same fields.
 */
package app.event;

public final class Event<T> extends EventBase<T> {
	public final T payload;
	public final Priority priority;
	public final ProductData productData;

	public Event(Object payload, Priority priority, ProductData productData) {
		// Only payload is null-checked; priority and productData are stored as given.
		if (payload == null) {
			throw new NullPointerException("Null payload");
		}
		this.payload = (T) payload;
		this.priority = priority;
		this.productData = productData;
	}

	@Override
	public Integer getCode() {
		return null;
	}

	@Override
	public T getPayload() {
		return payload;
	}

	@Override
	public Priority getPriority() {
		return priority;
	}

	@Override
	public ProductDataSource getProductData() {
		return productData;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof EventBase) {
			EventBase<?> that = (EventBase<?>) o;
			// An EventBase with a non-null code never equals this event, whose code is always
			// null.
			if (that.getCode() == null) {
				if (this.payload.equals(that.getPayload())
						&& this.priority.equals(that.getPriority())) {
					ProductData productData = this.productData;
					if ((productData == null) ? (that.getProductData() == null)
							: productData.equals(that.getProductData())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Each field step multiplies by 1,000,003 and then XORs in the field's hash. The code slot
		// only multiplies, so starting from 1 the value is 1,000,003 squared before the payload is
		// mixed in.
		int h$ = 1;
		h$ *= 1_000_003;
		// the code is always null and adds nothing here
		h$ *= 1_000_003;
		h$ ^= payload.hashCode();
		h$ *= 1_000_003;
		h$ ^= priority.hashCode();
		h$ *= 1_000_003;
		ProductData productData = this.productData;
		h$ ^= (productData == null) ? 0 : productData.hashCode();
		h$ *= 1_000_003;
		return h$;
	}

	@Override
	public String toString() {
		return "Event{"
				+ "code=" + null + ", " + "payload=" + payload + ", " + "priority=" + priority
				+ ", productData=" + productData + ", " + "eventContext=" + null + "}";
	}
}
