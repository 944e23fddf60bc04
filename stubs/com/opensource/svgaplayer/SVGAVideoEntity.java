// Stand-in for the SVGA player SDK (com.opensource.svgaplayer), which no reachable registry serves:
// the parsed animation, here only the name of its source, since nothing is parsed.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String source;

    SVGAVideoEntity(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "SVGAVideoEntity(" + source + ", no frames)";
    }
}
