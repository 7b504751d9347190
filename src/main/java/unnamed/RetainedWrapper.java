/*
 * A concrete builder that hands its message straight to ProtoBuilderBase and adds nothing.
 */
package unnamed;

public final class RetainedWrapper extends ProtoBuilderBase {

    public RetainedWrapper(GeneratedMessageLite2 generatedMessageLite2) {
        super(generatedMessageLite2);
    }
}
