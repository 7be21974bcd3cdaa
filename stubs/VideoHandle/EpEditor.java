// Stand-in for the Android ffmpeg library EpMedia (package VideoHandle), written from what the app
// calls. Instead of the bundled native ffmpeg it runs the system's /usr/bin/ffmpeg.
package VideoHandle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs ffmpeg on a worker thread and reports progress (parsed from ffmpeg's "time=" output),
 * success (exit code 0) or failure to an OnEditorListener.
 */
public class EpEditor {

    public static final String FFMPEG = "/usr/bin/ffmpeg";

    private static final Pattern TIME = Pattern.compile("time=\\s*(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern DURATION = Pattern.compile("Duration:\\s*(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private EpEditor() {
    }

    /** Where and how the edited video is written. */
    public static class OutputOption {
        public final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    /**
     * Draws the video's pictures over it (each scaled to its size, rotated, placed at its corner)
     * and writes the result to the output path; the audio is kept.
     */
    public static void exec(EpVideo epVideo, OutputOption outputOption, OnEditorListener listener) {
        List<String> args = new ArrayList<>();
        args.add("-y");
        args.add("-i");
        args.add(epVideo.getVideoPath());
        List<EpDraw> draws = epVideo.getDraws();
        for (EpDraw draw : draws) {
            args.add("-i");
            args.add(draw.getPicPath());
        }
        if (!draws.isEmpty()) {
            StringBuilder filter = new StringBuilder();
            String last = "[0:v]";
            for (int i = 0; i < draws.size(); i++) {
                EpDraw draw = draws.get(i);
                filter.append('[').append(i + 1).append(":v]scale=")
                        .append((int) draw.getPicWidth()).append(':').append((int) draw.getPicHeight());
                if (draw.getRotate() != 0) {
                    filter.append(",rotate=").append(draw.getRotate()).append("*PI/180:c=none");
                }
                filter.append("[p").append(i).append("];");
                String out = "[v" + i + "]";
                filter.append(last).append("[p").append(i).append("]overlay=")
                        .append(draw.getPicX()).append(':').append(draw.getPicY()).append(out).append(';');
                last = out;
            }
            filter.setLength(filter.length() - 1);
            args.add("-filter_complex");
            args.add(filter.toString());
            args.add("-map");
            args.add(last);
            args.add("-map");
            args.add("0:a?");
        }
        args.add(outputOption.outPath);
        execCmd(args.toArray(new String[0]), 0, listener);
    }

    /**
     * Runs ffmpeg with the given arguments (without the program name). duration is the output's
     * length in microseconds for the progress fraction; 0 or less uses the first input's length as
     * ffmpeg reports it.
     */
    public static void execCmd(String[] args, long duration, OnEditorListener listener) {
        List<String> command = new ArrayList<>();
        command.add(FFMPEG);
        command.add("-nostdin");
        command.addAll(Arrays.asList(args));
        new Thread(() -> run(command, duration, listener), "EpEditor").start();
    }

    private static void run(List<String> command, long durationUs, OnEditorListener listener) {
        int code;
        try {
            Process process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            readProgress(process.getErrorStream(), durationUs, listener);
            code = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
            code = -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            code = -1;
        }
        if (code == 0) {
            listener.onProgress(1f);
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }

    /** Reads ffmpeg's log line by line (its status lines end in '\r') until the stream ends. */
    private static void readProgress(InputStream stream, long durationUs, OnEditorListener listener) throws IOException {
        long total = durationUs;
        Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1) {
            if (c != '\r' && c != '\n') {
                line.append((char) c);
                continue;
            }
            if (total <= 0) {
                Matcher d = DURATION.matcher(line);
                if (d.find()) {
                    total = toMicros(d);
                }
            }
            Matcher t = TIME.matcher(line);
            if (total > 0 && t.find()) {
                listener.onProgress(Math.min(1f, (float) toMicros(t) / total));
            }
            line.setLength(0);
        }
    }

    private static long toMicros(Matcher m) {
        double seconds = Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                + Double.parseDouble(m.group(3));
        return (long) (seconds * 1_000_000);
    }
}
