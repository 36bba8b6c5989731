package unnamed;

/** Sort keys of scroll candidates by kind: 20 the depth, 21 the viewport's height. */
public final class CandidateSelector implements UnaryFunction {
    public final byte kind;

    public CandidateSelector(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        ScrollCandidate candidate = (ScrollCandidate) obj;
        return this.kind == 20 ? candidate.depth : candidate.bounds.height();
    }
}
