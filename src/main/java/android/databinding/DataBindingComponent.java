package android.databinding;

/**
 * The component that DataBindingUtil hands to every binding class. All of the app's binding
 * adapters (CommonBindingAdapters and the adapters beside the views) are static methods, and the
 * binding classes call them directly, so no binding asks the component for an adapter instance
 * and the interface declares no getters.
 */
public interface DataBindingComponent {
}
