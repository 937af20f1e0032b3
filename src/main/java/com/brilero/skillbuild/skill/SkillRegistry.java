/*
 * Builds a fixed table of skill rows when the class is first initialized, then answers lookups
 * against it. Each row in the static block goes through add into an insertion-ordered map keyed by
 * id. Once every row is in, the map's values are copied into an immutable list. After that nothing
 * writes either collection. all hands the list out as is, available and search filter it through
 * each entry's isAvailable, and byId and exists read the map after lower-casing the key. Java
 * completes class initialization before other callers can run these static methods, so no caller
 * sees a half-filled table.
 */
package com.brilero.skillbuild.skill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Read-only catalog of the skill procedures, keyed by id and kept in
 * registration order.
 */
public final class SkillRegistry {

    /**
     * This declaration must stay above the static block. Static initializers run in source order,
     * so the map has to exist before the first add runs; below the block, the first add would find
     * the field still null. byId and exists read this map, while the listing methods read CATALOG
     * instead.
     */
    private static final Map<String, SkillEntry> BY_ID = new LinkedHashMap<>();
    /** Holds the entries in registration order; set once, at the end of the static block below. */
    private static final List<SkillEntry> CATALOG;

    static {
        // id, displayName, procedure, slot, weapon, cd, texture, textureHeight, tile
        add("ace_eater", "Ace Eater", "AceEaterSkillProcedure", 2, "Ace Eater", 1200, "donlorenzo.png", 99, 1);
        // Every id here is lower case, and byId and search depend on that. The tile column is
        // not computed from slot. It equals slot minus one in nearly every row, but bee_ginga_shot
        // and gyro_shot keep 0 at slot 3, so neither column can stand in for the other.
        add("air_control", "Air Control", "AirControlSKILLProcedure", 1, "Dead Ego", 1200, "deadego.png", 99, 0);
        // The rows are in ascending id order, and the map keeps insertion order, so all, available
        // and search return skills sorted by id. A new row keeps that sorting only if it goes in
        // its sorted place rather than at the end.
        add("auto_pass", "Auto Pass", "AutoPassProcedure", 3, "Evo Puzzle", 1200, "nelpuzzle_noball.png", 99, 2);
        add("awakened_first_touch", "Awakened First Touch", "AwakenedFTSKILLProcedure", 2, "Dead Ego", 800,
                "deadego.png", 99, 1);
        add("awakened_trap", "Awakened Trap", "AwakanedTrapSKILLProcedure", 1, "Dead Ego", 1200, "deadego.png", 99, 0);
        // One of the two rows where tile is not slot minus one (slot 3, tile 0).
        add("bee_ginga_shot", "Bee Ginga Shot", "BeeGingaShotSKILLProcedure", 3, "Bee", 1200, "beegingashot.png", 99,
                0);
        add("bee_shot", "Bee Shot", "BeeShotSkillProcedure", 3, "Bee", 600, "bee.png", 99, 2);
        // textureHeight takes only the values 32, 99 and 132 in this table; this row uses 32.
        add("big_bang_drive", "Big Bang Drive", "BigBangDriveSkillProcedure", 1, "Formless", 2400, "bigbang.png",
                32, 0);
        // black_hole_shot and black_hole_trap share the Lazy Genius weapon but use different
        // texture files. Awakened Prodigy and Evo Puzzle rows also mix textures, so the texture
        // column cannot be derived from the weapon either.
        add("black_hole_shot", "Black Hole Shot", "BlackHoleShotSKILLProcedure", 1, "Lazy Genius", 2000,
                "blackholeshot.png", 99, 0);
        add("black_hole_trap", "Black Hole Trap", "BlackHoleTrapSkillProcedure", 1, "Lazy Genius", 800,
                "lazygenius.png", 99, 0);
        add("blind_spot", "Blind Spot", "BlindSpotProcedure", 1, "Puzzle", 600, "directshot.png", 99, 0);
        add("body_block", "Body Block", "BodyBlockSkillProcedure", 1, "Flexibility", 1200, "gagamaru.png", 99, 0);
        add("body_crash", "Body Crash", "BodyCrashSKILLProcedure", 3, "Hero", 1800, "hero.png", 99, 2);
        add("chest_domain", "Chest Domain", "ChestDomainSKILLProcedure", 2, "Hero", 600, "hero.png", 99, 1);
        add("chops", "Chops", "ChopsSkillProcedure", 2, "King", 1200, "king.png", 99, 1);
        add("cleanbit", "Cleanbit", "CleanbitSKILLProcedure", 2, "Robot", 800, "noa.png", 132, 1);
        add("copy_cat", "Copy Cat", "CopyCatSKILLProcedure", 1, "Copy Master", 1200, "copycatoffense.png", 99, 0);
        add("cut_off", "Cut Off", "CutOffSkillProcedure", 2, "German Prodigy", 900, "kaiser.png", 99, 1);
        add("dash", "Dash", "DashSkillProcedure", 2, "Formless", 600, "formless.png", 99, 1);
        add("defense_genius", "Defense Genius", "DefenseGeniusSkillProcedure", 3, "Tower", 2000, "nikko.png", 99, 2);
        add("demon_cut", "Demon Cut", "DemonCutSkillProcedure", 3, "Trickster", 1200, "trickster.png", 99, 2);
        add("destroy_volley", "Destroy Volley", "DestroyVOlleyProcedure", 1, "Awakened Prodigy", 3000, "rinsembola.png",
                99, 0);
        add("destroyer_nutmeg", "Destroyer Nutmeg", "DestroyerNutmegSKILLProcedure", 3, "Awakened Prodigy", 1800,
                "rinsembola.png", 99, 2);
        add("devour", "Devour", "DevourSkillProcedure", 3, "King", 2200, "king.png", 99, 2);
        add("direct_shot", "Direct Shot", "DirectShotSkillProcedure", 3, "Puzzle", 1200, "directshot.png", 99, 2);
        // Each of the seven rows with textureHeight 32 has slot 1 and tile 0, and uses a texture
        // file that no other row uses.
        add("discharge", "Discharge", "DIschargeSkillProcedure", 1, "YamiGo", 2200, "fullcharge.png", 32, 0);
        add("dragon_drive", "Dragon Drive", "DragonDriveSkillProcedure", 3, "Formless", 1200, "formless.png", 99, 2);
        add("drive_pass", "Drive Pass", "DrivePassSkillProcedure", 2, "Magician", 1200, "ness.png", 99, 1);
        add("dusk_shot", "Dusk Shot", "DuskShotProcedure", 1, "Stark", 1700, "starknormal.png", 99, 0);
        add("eletric_shot", "Eletric Shot", "EletricShotSkillProcedure", 2, "YamiGo", 1200, "thundernrml.png", 99, 1);
        add("face_block", "Face Block", "FaceBlockProcedure", 2, "Tower", 3000, "nikko.png", 99, 1);
        add("fake_dive", "Fake Dive", "FakeDiveSKILLProcedure", 2, "Ginga", 600, "lavinho.png", 132, 1);
        add("fake_movement", "Fake Movement", "FakeMovementProcedure", 1, "Prodigy", 600, "prodigy.png", 99, 0);
        add("fake_pass", "Fake Pass", "FakePassSkillProcedure", 1, "Magician", 1200, "ness.png", 99, 0);
        add("fake_shot", "Fake Shot", "FakeShotSkillProcedure", 3, "Awakened Prodigy", 800, "rinsembola.png", 99, 2);
        add("fake_volley", "Fake Volley", "FakeVolleySkillProcedure", 2, "Lazy Genius", 600, "lazygenius.png", 99, 1);
        add("fake_volley_nagi", "Fake Volley Nagi", "FakeVolleyNagiSKILLProcedure", 3, "Dead Ego", 1600,
                "deadego.png", 99, 2);
        // This row and fake_volley_reo_shot differ only in id, name and procedure. byId tells them
        // apart by exact id, but a search for "fake_volley_reo" matches both, because search tests
        // substrings.
        add("fake_volley_reo", "Fake Volley Reo", "FakeVolleyReoSKILLProcedure", 3, "Copy Master", 300,
                "copycatoffense.png", 99, 2);
        add("fake_volley_reo_shot", "Fake Volley Reo Shot", "FakeVolleyReoShotSKILLProcedure", 3, "Copy Master", 300,
                "copycatoffense.png", 99, 2);
        add("finesse_shot", "Finesse Shot", "FinesseShotProcedure", 1, "Hero", 900, "hero.png", 99, 0);
        add("first_touch_nagi", "First Touch Nagi", "FirstTouchNagiSKILLProcedure", 2, "Dead Ego", 600, "deadego.png",
                99, 1);
        add("flash_dash", "Flash Dash", "FlashDashProcedure", 1, "YamiGo", 1800, "thundernrml.png", 99, 0);
        add("flick_pass", "Flick Pass", "FlickPassSKILLProcedure", 2, "Frost Playmaker", 1500, "hiori.png", 99, 1);
        // Slot reaches 4 only in rows for the Ginga, Godspeed, Robot, Perfect Body and Tactical
        // Soccer weapons, always with tile 3.
        add("ginga_cut", "Ginga Cut", "GingaCutSKILLProcedure", 4, "Ginga", 400, "lavinho.png", 132, 3);
        // All rows for Ginga, Godspeed, Robot, Perfect Body and Tactical Soccer use textureHeight
        // 132, whichever slot they sit in, and no row for any other weapon does.
        add("ginga_flick", "Ginga Flick", "GingaFlickProcedure", 1, "Ginga", 300, "lavinho.png", 132, 0);
        add("godspeed_block", "Godspeed Block", "GsBlockSKILLProcedure", 3, "Godspeed", 1800, "loki.png", 132, 2);
        add("godspeed_rush", "Godspeed Rush", "GsSpeedSkillProcedure", 1, "Godspeed", 1200, "loki.png", 132, 0);
        add("godspeed_shot", "Godspeed Shot", "GsShotSKILLProcedure", 2, "Godspeed", 1000, "loki.png", 132, 1);
        add("godspeed_teleport", "Godspeed Teleport", "GsTPSKILLProcedure", 1, "Godspeed", 600, "loki.png", 132, 0);
        add("godspeed_volley", "Godspeed Volley", "GsVolleyProcedure", 2, "Godspeed", 1000, "loki.png", 132, 1);
        add("godspeed_zone", "Godspeed Zone", "GSZoneSKILLProcedure", 4, "Godspeed", 1200, "loki.png", 132, 3);
        add("gravity", "Gravity", "GravitySkillProcedure", 1, "Genius", 1200, "sae_semabola.png", 99, 0);
        // The other row where tile is not slot minus one (slot 3, tile 0).
        add("gyro_shot", "Gyro Shot", "GyroShotSkillProcedure", 3, "Street Dribbler", 1200, "gyro.png", 99, 0);
        add("header", "Header", "HeaderSkillProcedure", 1, "Formless", 300, "formless.png", 99, 0);
        add("ice_pass", "Ice Pass", "IcePassProcedure", 1, "Frost Playmaker", 2000, "hiori.png", 99, 0);
        add("instant_touch", "Instant Touch", "InstanttouchSkillProcedure", 3, "Lazy Genius", 400, "lazygenius.png", 99,
                2);
        add("iron_head", "Iron Head", "IronHeadSKILLProcedure", 1, "Shark", 900, "shark.png", 99, 0);
        add("kaiser_counter", "Kaiser Counter", "KaiserCounterProcedure", 3, "German Prodigy", 1200, "kaiser.png", 99,
                2);
        add("kaiser_impact", "Kaiser Impact", "KaiserImpactSkillProcedure", 1, "German Prodigy", 2400, "kaiser.png", 99,
                0);
        // The cd column in this table runs from 200, in this row, to 3400 in the scorpion row.
        // Every value is a multiple of 100. Nothing here converts or checks it; the number goes
        // into the entry unchanged.
        add("kaiser_impact_magnus", "Kaiser Impact Magnus", "KaiserImpactMagnusProcedure", 1, "Emperor", 200,
                "magnus.png", 32, 0);
        add("king_shot", "King Shot", "KingshotSkillProcedure", 1, "King", 1000, "king.png", 99, 0);
        add("kurona_counter", "Kurona Counter", "KuronaCounterSkillProcedure", 2, "Planet", 800, "kurona.png", 99, 1);
        add("kurona_dribble", "Kurona Dribble", "KuronaDribbleSkillProcedure", 3, "Planet", 1200, "kurona.png", 99, 2);
        add("kurona_pass", "Kurona Pass", "KuronaPassSKILLProcedure", 3, "Planet", 1200, "kurona.png", 99, 2);
        add("lavinho_ult", "Lavinho Ult", "LavinhoUltProcedure", 1, "Ginga", 1200, "lavinho.png", 132, 0);
        add("lefty_shot", "Lefty Shot", "LeftyShotProcedure", 2, "Evo Puzzle", 900, "nelpuzzle_noball.png", 99, 1);
        add("loki_ult", "Loki Ult", "LokiUltProcedure", 4, "Godspeed", 2200, "loki.png", 132, 3);
        add("luck", "Luck", "LuckSkillProcedure", 2, "Puzzle", 900, "directshot.png", 99, 1);
        add("machine_dribble", "Machine Dribble", "MachineDribbleSKILLProcedure", 1, "Robot", 1000, "noa.png", 132, 0);
        add("machine_trap", "Machine Trap", "MachinetrapSKILLProcedure", 4, "Robot", 1200, "noa.png", 132, 3);
        add("magic", "Magic", "MagicSkillProcedure", 1, "Magician", 1200, "magic.png", 32, 0);
        add("magic_impact", "Magic Impact", "MagicImpactProcedure", 1, "German Prodigy", 3000, "magicimpact.png", 99, 0);
        add("meta_block", "Meta Block", "MetaBlockSkillProcedure", 3, "Evo Puzzle", 2000, "nelpuzzle_noball.png", 99, 2);
        add("monster", "Monster", "MonsterSkillProcedure", 3, "Monster", 700, "monsterstyle.png", 99, 2);
        add("muscle_drive", "Muscle Drive", "MuscleDriveProcedure", 4, "Perfect Body", 1200, "princebase.png", 132, 3);
        add("nagi_backtrap", "Nagi Backtrap", "NagiBacktrapProcedure", 3, "Dead Ego", 1600, "deadego.png", 99, 2);
        add("new_king", "New King", "NewKingSKILLProcedure", 1, "Tactical Soccer", 2400, "newsnuffy.png", 132, 0);
        add("ninja_shot", "Ninja Shot", "NinjaShotSkillProcedure", 3, "Ninja", 2400, "ninja.png", 99, 2);
        add("noa_flow_shot", "Noa Flow Shot", "NoaFlowShotProcedure", 3, "Robot", 1600, "noa.png", 132, 2);
        add("nutmeg", "Nutmeg", "NutmegSkillProcedure", 1, "Monster", 400, "monsterstyle.png", 99, 0);
        add("off_ball_movement", "Off Ball Movement", "OffBallMovementProcedure", 2, "Evo Puzzle", 1200,
                "nelpuzzle_noball.png", 99, 1);
        add("one_perfect_shot", "One Perfect Shot", "OnePerfectShotProcedure", 4, "Robot", 2000, "noa.png", 132, 3);
        add("over_heat", "Over Heat", "OverHeatSKILLProcedure", 3, "Stark", 2000, "starknormal.png", 99, 2);
        add("panther_cuts", "Panther Cuts", "PantherCutsProcedure", 1, "Chains", 1200, "chigiri.png", 99, 0);
        add("pass_steal", "Pass Steal", "PassStealSkillProcedure", 2, "Trickster", 900, "trickster.png", 99, 1);
        add("perfect_pass_sae", "Perfect Pass Sae", "PerfectPassSaeSKILLProcedure", 1, "Genius", 1200,
                "sae_semabola.png", 99, 0);
        add("perfect_point", "Perfect Point", "PerfectPointSkillProcedure", 3, "Awakened Prodigy", 1000,
                "rinsembola.png", 99, 2);
        add("perfect_riptide_location", "Perfect Riptide Location", "PerfectRipitideLocationProcedure", 1,
                "Awakened Prodigy", 3000, "rinsembola.png", 99, 0);
        add("perfect_steal", "Perfect Steal", "PerfectStealSKILLProcedure", 2, "Tactical Soccer", 1800, "newsnuffy.png",
                132, 1);
        add("planet_hotline", "Planet Hotline", "PlanetHotlineSkillProcedure", 1, "Planet", 1200, "kurona.png", 99, 0);
        add("position_swap", "Position Swap", "PositionSwapSKILLProcedure", 4, "Tactical Soccer", 1200, "newsnuffy.png",
                132, 3);
        add("prince_basic_shot", "Prince Basic Shot", "PrinceBasicSHOTProcedure", 1, "Perfect Body", 900,
                "princebase.png", 132, 0);
        add("prince_block", "Prince Block", "PrinceBlockProcedure", 3, "Perfect Body", 2000, "princebase.png", 132, 2);
        add("prince_crash", "Prince Crash", "PrinceCrashProcedure", 2, "Perfect Body", 800, "princebase.png", 132, 1);
        add("prince_pass", "Prince Pass", "PrincePassProcedure", 4, "Perfect Body", 600, "princebase.png", 132, 3);
        add("prince_shot", "Prince Shot", "PrinceShotProcedure", 1, "Perfect Body", 2400, "princebase.png", 132, 0);
        add("prodigy_sense", "Prodigy Sense", "ProdigySenseSKILLProcedure", 2, "Awakened Prodigy", 1400,
                "rinsembola.png", 99, 1);
        add("puppet", "Puppet", "PuppetSkillProcedure", 1, "Awakened Prodigy", 3000, "rinsembola.png", 99, 0);
        add("rabona_shot", "Rabona Shot", "RabonaShotSKILLProcedure", 3, "Ginga", 600, "lavinho.png", 132, 2);
        add("rainbow_flick", "Rainbow Flick", "RainbowFlickSkillProcedure", 2, "Bee", 500, "bee.png", 99, 1);
        add("reo_dribble", "Reo Dribble", "ReoDribbleProcedure", 3, "Copy Master", 300, "copycatoffense.png", 99, 2);
        add("reo_shot", "Reo Shot", "ReoShotSKILLProcedure", 2, "Copy Master", 500, "copycatoffense.png", 99, 1);
        add("reo_snake_wall", "Reo Snake Wall", "ReoSnakeWallProcedure", 2, "Copy Master", 500, "copycatoffense.png",
                99, 1);
        add("riptide_impact", "Riptide Impact", "RipitideImpactSkillProcedure", 1, "Awakened Prodigy", 3000,
                "impact.png", 32, 0);
        add("riptide_shot", "Riptide Shot", "RiptideShotSkillProcedure", 3, "Prodigy", 700, "prodigy.png", 99, 2);
        add("roulette", "Roulette", "RoulleteSkillProcedure", 2, "Monster", 300, "monsterstyle.png", 99, 1);
        add("sae_control", "Sae Control", "SaeControlSKILLProcedure", 2, "Genius", 800, "sae_semabola.png", 99, 1);
        add("sae_dribble", "Sae Dribble", "SaeDribbleSKILLProcedure", 2, "Genius", 1200, "sae_semabola.png", 99, 1);
        add("sae_shot", "Sae Shot", "SaeShotSkillProcedure", 3, "Genius", 1200, "sae_semabola.png", 99, 2);
        add("sae_ult", "Sae Ult", "SaeUltSkillProcedure", 3, "Genius", 600, "sae_semabola.png", 99, 2);
        add("scissors", "Scissors", "ScissorsSKILLProcedure", 1, "Bee", 900, "bee.png", 99, 0);
        add("scorpion", "Scorpion", "ScorpionSkillProcedure", 3, "Flexibility", 3400, "gagamaru.png", 99, 2);
        add("shadow", "Shadow", "ShadowSkillProcedure", 1, "Ninja", 600, "ninja.png", 99, 0);
        add("shadow_clone", "Shadow Clone", "ShadowCloneSkillProcedure", 3, "YamiGo", 2200, "thundernrml.png", 99, 2);
        add("shark_tank", "Shark Tank", "SharkTankSKILLProcedure", 2, "Shark", 1200, "shark.png", 99, 1);
        add("shinobi_move", "Shinobi Move", "ShinobiMoveSkillProcedure", 2, "Ninja", 1600, "ninja.png", 99, 1);
        add("slide", "Slide", "SlideSkillProcedure", 2, "Snake", 1800, "snake.png", 99, 1);
        add("slide_block", "Slide Block", "SlideBlockSKILLProcedure", 3, "Shark", 1800, "shark.png", 99, 2);
        add("snake_wall", "Snake Wall", "SnakeWallSkillProcedure", 3, "Snake", 3000, "snake.png", 99, 2);
        add("snake_zone", "Snake Zone", "SnakeZoneSkillProcedure", 1, "Snake", 1200, "snake.png", 99, 0);
        add("snatch", "Snatch", "SnatchSkillProcedure", 2, "Flexibility", 2200, "gagamaru.png", 99, 1);
        add("soul_reaper", "Soul Reaper", "SoulReaperSkillProcedure", 1, "Ace Eater", 800, "donlorenzo.png", 99, 0);
        add("spatial_awareness", "Spatial Awareness", "SpatialAwarenessProcedure", 2, "Prodigy", 800, "prodigy.png", 99,
                1);
        add("speed_burst", "Speed Burst", "SpeedBurstSKILLProcedure", 3, "Chains", 1800, "chigiri.png", 99, 2);
        add("spell", "Spell", "SpellSkillProcedure", 3, "Magician", 600, "ness.png", 99, 2);
        add("spike_path", "Spike Path", "SpikePathProcedure", 2, "Awakened Prodigy", 1400, "rinsembola.png", 99, 1);
        add("sprint", "Sprint", "SprintSkillProcedure", 2, "Chains", 1700, "chigiri.png", 99, 1);
        add("start_dribble", "Start Dribble", "StartDribbleSKILLProcedure", 1, "Street Dribbler", 1200, "yuki.png", 99,
                0);
        // displayName is written out per row rather than built from the id. Here "and" stays lower
        // case, so title-casing "stop_and_boost" would give "Stop And Boost" and not match this
        // name.
        add("stop_and_boost", "Stop and Boost", "StopandboostSKILLProcedure", 3, "Frost Playmaker", 800, "hiori.png",
                99, 2);
        add("sun_burn", "Sun Burn", "SunBurnSkillProcedure", 1, "Stark", 1200, "sunburn.png", 32, 0);
        add("sunset", "Sunset", "SunsetSkillProcedure", 2, "Stark", 800, "starknormal.png", 99, 1);
        add("sword_screw", "Sword Screw", "SwordScrewProcedure", 3, "Street Dribbler", 600, "yuki.png", 99, 2);
        add("system_pass", "System Pass", "SystemPassProcedure", 3, "Tactical Soccer", 600, "newsnuffy.png", 132, 2);
        add("tactical_command", "Tactical Command", "TaticalCommandProcedure", 1, "Tactical Soccer", 1200,
                "newsnuffy.png", 132, 0);
        add("thunder_bolt", "Thunder Bolt", "ThunderBoltSkillProcedure", 2, "YamiGo", 1200, "thundernrml.png", 99, 1);
        add("trick_pass", "Trick Pass", "TrickPassPRESSProcedure", 1, "Trickster", 600, "trickster.png", 99, 0);
        add("true_direct_shot", "True Direct Shot", "TrueDirectShotProcedure", 1, "Evo Puzzle", 1800,
                "nelpuzzle_noball.png", 99, 0);
        add("twin_guns", "Twin Guns", "TwinGunsSKILLProcedure", 1, "Evo Puzzle", 2200, "twoguns.png", 32, 0);
        add("watch_tower", "Watch Tower", "WatchTowerSKILLProcedure", 1, "Tower", 1200, "nikko.png", 99, 0);
        add("world_breaker", "World Breaker", "WorldBreakerSKILLProcedure", 2, "Awakened Prodigy", 1400,
                "rinsembola.png", 99, 1);
        add("yo_michael", "Yo Michael", "YoMichaelSKILLProcedure", 1, "Ace Eater", 2400, "yo.png", 99, 0);
        add("yuki_scissors", "Yuki Scissors", "YukiScissorsProcedure", 2, "Street Dribbler", 800, "yuki.png", 99, 1);
        add("yuki_shot", "Yuki Shot", "YukiShotSKILLProcedure", 1, "Street Dribbler", 1200, "yuki.png", 99, 0);
        add("zombie_dribble", "Zombie Dribble", "ZombieDribbleProcedure", 3, "Ace Eater", 600, "donlorenzo.png", 99, 2);

        // Runs only after every add above, so the list holds all rows in map order. Built any
        // earlier, it would be missing the later rows and would never change afterwards.
        // List.copyOf gives an unmodifiable list, and every value is a fresh SkillEntry from add,
        // so no element is null. all can then return this one instance on every call.
        CATALOG = List.copyOf(BY_ID.values());
    }

    /**
     * Every member is static, so the private constructor keeps the class from being instantiated.
     */
    private SkillRegistry() {
    }

    /**
     * Only the static block calls this, so the map is filled once during class initialization and
     * never again. Each call stores one new entry under its id. Because the map is a
     * LinkedHashMap, a repeated id would replace the earlier entry's value but keep the earlier
     * entry's position in the order.
     */
    private static void add(String id, String name, String procedure, int slot, String weapon, int cd, String tex,
            int textureHeight, int tile) {
        BY_ID.put(id, new SkillEntry(id, name, procedure, slot, weapon, cd, tex, textureHeight, tile));
    }

    /** All skills in stable catalog order (immutable). */
    public static List<SkillEntry> all() {
        // Returns the same unmodifiable list on every call. Callers that try to add or remove get
        // UnsupportedOperationException. The list includes entries whose isAvailable is false.
        return CATALOG;
    }

    /**
     * Skills whose {@code isAvailable()} is true, in catalog order (immutable).
     */
    public static List<SkillEntry> available() {
        // A new list is built on each call, so isAvailable is asked again every time; nothing is
        // cached here.
        List<SkillEntry> out = new ArrayList<>();
        // Walking CATALOG rather than the map values keeps the result in catalog order and touches
        // each entry once.
        for (SkillEntry s : CATALOG) if (s.isAvailable()) out.add(s);
        // Only this method holds a reference to the backing list, so the read-only view cannot
        // change after it is returned. When no entry is available, the result is an empty list
        // rather than null.
        return Collections.unmodifiableList(out);
    }

    /**
     * Looks up one skill by id, whatever its availability. It returns null both for a null id and
     * for an id that is not in the table.
     */
    public static SkillEntry byId(String id) {
        // Lower-casing with Locale.ROOT lets "Bee_Shot" find "bee_shot". Under a Turkish default
        // locale, "ICE_PASS".toLowerCase() would give a dotless i and miss "ice_pass", which is
        // why Locale.ROOT is used. The key is not trimmed, so " dash" returns null.
        return id == null ? null : BY_ID.get(id.toLowerCase(Locale.ROOT));
    }

    /**
     * Uses the same case folding as byId, so exists("DASH") is true. It ignores isAvailable, so
     * exists can be true for an id that search and available leave out.
     */
    public static boolean exists(String id) {
        return byId(id) != null;
    }

    /**
     * Substring search over id, name and weapon among the available skills.
     * Empty query = all the available ones.
     */
    public static List<SkillEntry> search(String query) {
        // A null query is treated like an empty one. Trimming and lower-casing make " Dead "
        // become "dead", which then matches the Dead Ego weapon text.
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        // A blank query returns the same unmodifiable result as available(), not a copy built
        // here.
        if (q.isEmpty()) return available();
        List<SkillEntry> out = new ArrayList<>();
        // Only available entries are searched, so a skill reachable through byId can still be
        // missing here.
        for (SkillEntry s : available()) {
            // id is compared without lower-casing because the ids are already lower case, while
            // displayName and sourceWeapon are folded first. The || stops at the first field that
            // matches, so each entry is added at most once. For example, "ginga" matches
            // bee_ginga_shot by its id and the Ginga rows by their weapon, each once.
            if (s.id().contains(q)
                    || s.displayName().toLowerCase(Locale.ROOT).contains(q)
                    || s.sourceWeapon().toLowerCase(Locale.ROOT).contains(q)) {
                out.add(s);
            }
        }
        // Returns a fresh list for each call, in catalog order. When nothing matches, the list is
        // empty, not null.
        return out;
    }
}
