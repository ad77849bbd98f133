package unnamed;

/** A certificate's data over binder. */
public interface CertDataApi {
}
