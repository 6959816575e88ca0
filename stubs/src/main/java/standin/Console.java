// Stand-in server (stubs/): a plain host for MythicWeapons, not the Paper server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.damage.DamageType;
import org.bukkit.event.block.Action;
import org.bukkit.util.Vector;

/**
 * Starts the stand-in server in the current folder with the plug-in jar named on the command line,
 * then reads one action a line from standard input and prints what happened.
 */
public final class Console {
    private static final String USAGE = """
            usage: join NAME X Y Z | look NAME DX DY DZ | move NAME X Y Z | sneak NAME on|off | block X Y Z MATERIAL
                   NAME /COMMAND ARGS | console /COMMAND ARGS | click NAME left|right air|block
                   hit|shoot|throw NAME TARGET DAMAGE | fall|burn NAME DAMAGE | tick N | status NAME | quit NAME | stop""";

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.out.println("usage: java -jar stubs/target/standin-server.jar PLUGIN_JAR");
            return;
        }
        StandInServer server = new StandInServer(new File("."));
        server.load(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Console.class.getClassLoader()));
        print(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                run(server, line.trim());
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println(USAGE);
            }
            print(server);
        }
        server.stop();
        print(server);
    }

    private static void run(StandInServer server, String line) {
        String[] w = line.split("\\s+");
        if (line.isEmpty()) return;
        if (w.length > 1 && w[1].startsWith("/")) {
            server.command(w[0].equals("console") ? server.console : server.player(w[0]), line.substring(line.indexOf('/')));
            return;
        }
        switch (w[0]) {
            case "join" -> server.join(w[1], number(w[2]), number(w[3]), number(w[4]));
            case "look" -> {
                StandInPlayer player = server.player(w[1]);
                player.setLocation(player.getLocation().setDirection(new Vector(number(w[2]), number(w[3]), number(w[4]))));
            }
            case "move" -> {
                StandInPlayer player = server.player(w[1]);
                Location to = new Location(server.world, number(w[2]), number(w[3]), number(w[4]));
                player.setLocation(to.setDirection(player.getLocation().getDirection()));
            }
            case "sneak" -> server.player(w[1]).setSneaking(switch (w[2]) {
                case "on" -> true;
                case "off" -> false;
                default -> throw new IllegalArgumentException(w[2]);
            });
            case "block" -> server.world.setBlock((int) number(w[1]), (int) number(w[2]), (int) number(w[3]),
                    Material.valueOf(w[4].toUpperCase()));
            case "click" -> {
                if (!w[2].matches("left|right") || !w[3].matches("air|block")) throw new IllegalArgumentException(line);
                server.player(w[1]).click(Action.valueOf((w[2] + "_click_" + w[3]).toUpperCase()));
            }
            case "hit" -> server.player(w[2]).damage(number(w[3]), server.player(w[1]));
            case "shoot" -> server.player(w[2]).damage(number(w[3]), new StandInProjectile.ShotArrow(server.player(w[1])));
            case "throw" -> {
                StandInPlayer thrower = server.player(w[1]);
                server.player(w[2]).damage(number(w[3]), new StandInProjectile.ThrownTrident(thrower, thrower.getItemInHand()));
            }
            case "fall" -> server.player(w[1]).hurt(DamageType.FALL, number(w[2]));
            case "burn" -> server.player(w[1]).hurt(DamageType.IN_FIRE, number(w[2]));
            case "tick" -> server.tick(Integer.parseInt(w[1]));
            case "status" -> server.log(server.player(w[1]).status());
            case "quit" -> server.quit(server.player(w[1]));
            default -> throw new IllegalArgumentException(w[0]);
        }
    }

    private static double number(String text) {
        return Double.parseDouble(text);
    }

    private static void print(StandInServer server) {
        server.drain().forEach(System.out::println);
    }
}
